/*
 * Binds the compression screen's layout to PicCompressionActivity. Each listed view is looked up
 * by id under the given root, cast to its field type and stored on the activity. Three click
 * targets are routed to the activity's onViewClick, whose switch on the view id tells them apart.
 * All lookups run in this constructor, so the fields are filled only once it has returned.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

public class PicCompressionActivity_ViewBinding implements Unbinder {
    /**
     * Utils.findRequiredViewAsType throws when an id is absent from the layout or its view has
     * another type; the quoted text names the field in that error message.
     */
    public PicCompressionActivity_ViewBinding(PicCompressionActivity target, View source) {
        // Field names must match the activity's package-visible fields exactly, because they are
        // assigned directly here.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.rbType1 = Utils.findRequiredViewAsType(source, R.id.rb_type1, "field 'rbType1'", RadioButton.class);
        target.rbType2 = Utils.findRequiredViewAsType(source, R.id.rb_type2, "field 'rbType2'", RadioButton.class);
        target.clType1 = Utils.findRequiredViewAsType(source, R.id.cl_type1, "field 'clType1'", ConstraintLayout.class);
        target.clType2 = Utils.findRequiredViewAsType(source, R.id.cl_type2, "field 'clType2'", ConstraintLayout.class);
        target.clType3 = Utils.findRequiredViewAsType(source, R.id.cl_type3, "field 'clType3'", ConstraintLayout.class);
        target.sbQuality = Utils.findRequiredViewAsType(source, R.id.sb_quality, "field 'sbQuality'", SeekBar.class);
        target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
        target.sbProportion = Utils.findRequiredViewAsType(source, R.id.sb_proportion, "field 'sbProportion'", SeekBar.class);
        target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
        target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
        target.etWidth = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'etWidth'", EditText.class);
        target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
        target.tvPickerSize = Utils.findRequiredViewAsType(source, R.id.tv_picker_size, "field 'tvPickerSize'", TextView.class);
        target.recyclerPicture = Utils.findRequiredViewAsType(source, R.id.recycler_picture, "field 'recyclerPicture'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

        // Each listener is a DebouncingOnClickListener, which filters out rapid repeat clicks
        // before they reach onViewClick; the view found here is only given a listener and is not
        // kept in a field.
        Utils.findRequiredView(source, R.id.ll_picker, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The format row opens the popup anchored to tvFormat in onViewClick.
        Utils.findRequiredView(source, R.id.ll_format, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The save button leads to validation, the permission request and then compression.
        Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
