/* Stand-in for MagicShow (com.zero.magicshow), which no registry serves: the list of picture filters. */
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class Constants {

    public static final MagicFilterType[] FILTER_TYPES = new MagicFilterType[]{
            MagicFilterType.NONE,
            MagicFilterType.SUNSET,
            MagicFilterType.ROMANCE,
            MagicFilterType.TENDER,
            MagicFilterType.SAKURA,
            MagicFilterType.SKINWHITEN,
            MagicFilterType.WARM,
            MagicFilterType.COOL,
            MagicFilterType.SEPIA,
            MagicFilterType.GRAYSCALE,
            MagicFilterType.HEALTHY
    };
}
