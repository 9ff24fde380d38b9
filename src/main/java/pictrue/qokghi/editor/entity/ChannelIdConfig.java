/*
 * Maps a channel name, read from the R.string.channel resource, to an integer id through a fixed
 * table. The table is built once in the static initializer, and getValue looks up the current
 * channel name in it.
 */
package pictrue.qokghi.editor.entity;

import com.unxtao.aieaig.doxpi.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import pictrue.qokghi.editor.App;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE;
    /**
     * Keyed by lowercase channel name; the lookup is exact, so a different case or spelling finds
     * no entry.
     */
    private static final HashMap<String, Integer> values;

    private ChannelIdConfig() {
    }

    static {
        ChannelIdConfig obj = new ChannelIdConfig();
        INSTANCE = obj;
        HashMap<String, Integer> hashMapOf = MapsKt.hashMapOf(
                TuplesKt.to("huawei", 8),
                TuplesKt.to("vivo", 9),
                TuplesKt.to("xiaomi", 11),
                TuplesKt.to("oppo", 12),
                TuplesKt.to("tecent", 13),
                TuplesKt.to("wandoujia", 14),
                TuplesKt.to("three", 15),
                TuplesKt.to("baidu", 16),
                TuplesKt.to("meizu", 17)
        );
        values = hashMapOf;
    }

    public static final Integer getValue() {
        // Needs App.getInstance() to be set up before the call. Returns null when the resource
        // string is not one of the nine keys, so callers must handle null before unboxing.
        return values.get(App.getInstance().getString(R.string.channel));
    }

}
