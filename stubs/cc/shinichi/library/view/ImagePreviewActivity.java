/* Stand-in for ImagePreview (cc.shinichi.library), which no registry serves: the preview screen, a
 * ViewPager2 of Glide-loaded images with an "i/n" indicator and an optional close button. */
package cc.shinichi.library.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.R;

/**
 * Reads its image strings, start index and close flag from intent extras and shows each image in a
 * plain ImageView fitted to the screen, so unlike the ImagePreview library, whose pages zoom and
 * pan, this stub has no zoom or download button.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGES = "cc.shinichi.library.images";
    public static final String EXTRA_INDEX = "cc.shinichi.library.index";
    public static final String EXTRA_SHOW_CLOSE = "cc.shinichi.library.show_close";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_activity);
        ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        final List<String> list = images == null ? new ArrayList<>() : images;
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        index = Math.max(0, Math.min(index, list.size() - 1));

        final TextView indicator = findViewById(R.id.preview_indicator);
        View close = findViewById(R.id.preview_close);
        close.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> finish());

        ViewPager2 pager = findViewById(R.id.preview_pager);
        pager.setAdapter(new ImageAdapter(list));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + list.size());
            }
        });
        pager.setCurrentItem(index, false);
        indicator.setText(list.isEmpty() ? "" : (index + 1) + "/" + list.size());
    }

    private static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> images;

        ImageAdapter(List<String> images) {
            this.images = images;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_item, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.preview_image);
            image.setBackgroundColor(Color.BLACK);
            Glide.with(image).load(images.get(position)).fitCenter().into(image);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
