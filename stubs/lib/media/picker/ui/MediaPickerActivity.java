/* Stand-in for the media picker library lib.media.picker, which no registry serves: a grid of the images in Pictures and DCIM to pick from. */
package lib.media.picker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import lib.media.picker.R;
import lib.media.picker.model.JigsawRequest;
import lib.media.picker.model.MediaModel;

public class MediaPickerActivity extends AppCompatActivity {
    public static final String EXTRA_REQUEST = "lib.media.picker.request";
    public static final String EXTRA_RESULT = "lib.media.picker.result";
    public static final String EXTRA_TYPE = "lib.media.picker.type";
    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif"};

    private final List<MediaModel> items = new ArrayList<>();
    private final ArrayList<MediaModel> selected = new ArrayList<>();
    private JigsawRequest request;
    private Button confirm;
    private RecyclerView.Adapter<Holder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity);
        setResult(RESULT_CANCELED);
        request = getIntent().getParcelableExtra(EXTRA_REQUEST);
        if (request == null) {
            request = new JigsawRequest();
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        Set<String> seen = new HashSet<>();
        for (File file : files) {
            if (seen.add(file.getAbsolutePath())) {
                items.add(MediaModel.fromFile(file));
            }
        }
        for (MediaModel model : request.getSelected()) {
            int index = items.indexOf(model);
            if (index >= 0 && !selected.contains(model) && selected.size() < request.getMaxSelect()) {
                selected.add(items.get(index));
            }
        }
        RecyclerView list = findViewById(R.id.picker_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new Adapter();
        list.setAdapter(adapter);
        confirm = findViewById(R.id.picker_confirm);
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, new ArrayList<>(selected))
                    .putExtra(EXTRA_TYPE, request.getType()));
            finish();
        });
        updateConfirm();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (isImage(child.getName())) {
                out.add(child);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private void toggle(int position) {
        MediaModel model = items.get(position);
        int max = request.getMaxSelect();
        if (selected.contains(model)) {
            selected.remove(model);
        } else if (selected.size() < max) {
            selected.add(model);
        } else if (max == 1) {
            selected.clear();
            selected.add(model);
        } else {
            Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText("完成(" + selected.size() + "/" + request.getMaxSelect() + ")");
        confirm.setEnabled(!selected.isEmpty() && (request.getPieceCount() == 0 || selected.size() == request.getPieceCount()));
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            MediaModel model = items.get(position);
            Glide.with(MediaPickerActivity.this).load(new File(model.getPath())).centerCrop().into(holder.image);
            int order = selected.indexOf(model);
            holder.check.setText(order >= 0 ? String.valueOf(order + 1) : "");
            holder.check.setVisibility(order >= 0 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.picker_image);
            check = itemView.findViewById(R.id.picker_check);
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggle(position);
                }
            });
        }
    }
}
