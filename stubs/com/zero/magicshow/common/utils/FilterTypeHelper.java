/* Stand-in for MagicShow (com.zero.magicshow), which no registry serves: thumbnails and display names of the filters. */
package com.zero.magicshow.common.utils;

import com.zero.magicshow.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterTypeHelper {

    // The thumbnail art is missing: every filter shows the same placeholder.
    public static int FilterType2Thumb(MagicFilterType t) {
        return R.mipmap.magicshow_filter_thumb;
    }

    public static String FilterType2Name(MagicFilterType t) {
        switch (t) {
            case NONE:
                return "原图";
            case SUNSET:
                return "日落";
            case ROMANCE:
                return "浪漫";
            case TENDER:
                return "温柔";
            case SAKURA:
                return "樱花";
            case SKINWHITEN:
                return "美白";
            case WARM:
                return "温暖";
            case COOL:
                return "清凉";
            case SEPIA:
                return "怀旧";
            case GRAYSCALE:
                return "黑白";
            case HEALTHY:
                return "健康";
            case IMAGE_ADJUST:
                return "调整";
            case BRIGHTNESS:
                return "亮度";
            case CONTRAST:
                return "对比度";
            case EXPOSURE:
                return "曝光";
            case HUE:
                return "色相";
            case SATURATION:
                return "饱和度";
            case SHARPEN:
                return "锐化";
            default:
                return "";
        }
    }
}
