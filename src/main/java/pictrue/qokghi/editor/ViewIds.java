package pictrue.qokghi.editor;

import com.unxtao.aieaig.doxpi.R;

// The view ids the screens look up, named as the screens name them.
public final class ViewIds {
    public static final int adBottom = R.id.ad_bottom;
    public static final int adTop = R.id.ad_top;
    public static final int bannerBottom = R.id.banner_bottom;
    public static final int bannerTop = R.id.banner_top;
    public static final int bottomBanner = R.id.bottom_banner;
    public static final int bottomNative = R.id.bottom_native;
    public static final int btnRedo = R.id.btn_redo;
    public static final int btnUndo = R.id.btn_undo;
    public static final int colorList = R.id.color_list;
    public static final int colorPicker = R.id.color_picker;
    public static final int cropImage = R.id.crop_image;
    public static final int cropRgp = R.id.crop_rgp;
    public static final int flPicture = R.id.fl_picture;
    public static final int graffiti = R.id.graffiti;
    public static final int imageView = R.id.image_view;
    public static final int ivPreview = R.id.iv_preview;
    public static final int magicImage = R.id.magic_image;
    public static final int mosaicView = R.id.mosaic;
    public static final int rgAdjust = R.id.rg_adjust;
    public static final int rgTool = R.id.rg_tool;
    public static final int sbSize = R.id.sb_size;
    public static final int topBar = R.id.top_bar;
    public static final int topBarLayout = R.id.top_bar_layout;
    public static final int tvAdjust = R.id.tv_adjust;
    public static final int tvSave = R.id.tv_save;
    public static final int tvShare = R.id.tv_share;
    public static final int tvSize = R.id.tv_size;
    public static final int twoLineSeekBar = R.id.two_line_seek_bar;
    public static final int cl_jigsaw = R.id.cl_jigsaw;
    public static final int color_list = R.id.color_list;
    public static final int color_picker = R.id.color_picker;
    public static final int degree_seek_bar = R.id.degree_seek_bar;
    public static final int puzzle_view = R.id.puzzle_view;
    public static final int qtv_flip = R.id.qtv_flip;
    public static final int qtv_mirror = R.id.qtv_mirror;
    public static final int qtv_puzzle5 = R.id.qtv_puzzle5;
    public static final int qtv_puzzle6 = R.id.qtv_puzzle6;
    public static final int qtv_puzzle7 = R.id.qtv_puzzle7;
    public static final int qtv_replace = R.id.qtv_replace;
    public static final int qtv_rotate = R.id.qtv_rotate;
    public static final int top_bar = R.id.top_bar;
}
