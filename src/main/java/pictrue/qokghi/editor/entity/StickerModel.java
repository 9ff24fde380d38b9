/*
 * Holds pairs of resource ids, icon and checkIcon, and builds the lists of these pairs. The type
 * and mask lists are rebuilt from fixed R.mipmap pairs on every call. The four numbered sticker
 * sets are built once, by looking up resource names at run time, and are then kept in static
 * lists. Each static getter on StickerModel only forwards to Companion, so both ways of calling
 * return the same cached lists. Name lookup goes through App.getInstance(), which must already be
 * available when a numbered set is first requested.
 */
package pictrue.qokghi.editor.entity;

import android.content.res.Resources;

import com.unxtao.aieaig.doxpi.R;

import java.util.ArrayList;
import java.util.Arrays;

import pictrue.qokghi.editor.App;

public final class StickerModel {
    /**
     * Second resource id. It is a mipmap for the type and mask lists, but a raw resource id in the
     * four numbered sticker sets.
     */
    private final int checkIcon;
    /**
     * Always a mipmap id, or 0 when a name lookup in a numbered set finds nothing.
     */
    private final int icon;

    /**
     * Shared instance that every static getter above delegates to.
     */
    public static final Companion Companion = new Companion();
    /**
     * Caches for the four numbered sets, filled on first request and returned as the same list
     * objects afterwards. Any change a caller makes to a returned list is therefore seen by every
     * later caller.
     */
    private static final ArrayList<StickerModel> stickerModel1 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel2 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel3 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel4 = new ArrayList<>();

    public StickerModel(int icon, int checkIcon) {
        this.icon = icon;
        this.checkIcon = checkIcon;
    }

    public static final ArrayList<StickerModel> getMaskShapeModel() {
        return Companion.getMaskShapeModel();
    }

    public static final ArrayList<StickerModel> getStickerModel1() {
        return Companion.getStickerModel1();
    }

    public static final ArrayList<StickerModel> getStickerModel2() {
        return Companion.getStickerModel2();
    }

    public static final ArrayList<StickerModel> getStickerModel3() {
        return Companion.getStickerModel3();
    }

    public static final ArrayList<StickerModel> getStickerModel4() {
        return Companion.getStickerModel4();
    }

    public static final ArrayList<StickerModel> getStickerTypeModel() {
        return Companion.getStickerTypeModel();
    }

    public final int getCheckIcon() {
        return this.checkIcon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a fresh four-entry list on each call, pairing each type icon with its _1 variant.
         */
        public final ArrayList<StickerModel> getStickerTypeModel() {
            ArrayList<StickerModel> list = new ArrayList<>();
            list.add(new StickerModel(R.mipmap.ic_sticker_type1, R.mipmap.ic_sticker_type1_1));
            list.add(new StickerModel(R.mipmap.ic_sticker_type2, R.mipmap.ic_sticker_type2_1));
            list.add(new StickerModel(R.mipmap.ic_sticker_type3, R.mipmap.ic_sticker_type3_1));
            list.add(new StickerModel(R.mipmap.ic_sticker_type4, R.mipmap.ic_sticker_type4_1));
            return list;
        }

        /**
         * Builds a fresh six-entry list, pairing each small mask icon with its big version.
         */
        public final ArrayList<StickerModel> getMaskShapeModel() {
            ArrayList<StickerModel> list = new ArrayList<>();
            list.add(new StickerModel(R.mipmap.ic_mask01, R.mipmap.ic_mask_big01));
            list.add(new StickerModel(R.mipmap.ic_mask02, R.mipmap.ic_mask_big02));
            list.add(new StickerModel(R.mipmap.ic_mask03, R.mipmap.ic_mask_big03));
            list.add(new StickerModel(R.mipmap.ic_mask04, R.mipmap.ic_mask_big04));
            list.add(new StickerModel(R.mipmap.ic_mask05, R.mipmap.ic_mask_big05));
            list.add(new StickerModel(R.mipmap.ic_mask06, R.mipmap.ic_mask_big06));
            return list;
        }

        /**
         * Fills stickerModel1 on first use with 39 entries, for indexes 1 to 39. A list that is
         * already filled is returned untouched.
         */
        public final ArrayList<StickerModel> getStickerModel1() {
            if (StickerModel.stickerModel1.isEmpty()) {
                int index = 1;
                while (true) {
                    Resources res = App.getInstance().getResources();
                    // %02d zero-pads the index to two digits, so index 7 gives tzhmxiao07 and
                    // index 39 gives tzhmxiao39. The copyOf call only builds the one-element
                    // varargs array.
                    String iconName = String.format("tzhmxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                    // getIdentifier returns 0 instead of throwing when no resource has that name,
                    // so a missing file still adds an entry with id 0.
                    int iconId = res.getIdentifier(iconName, "mipmap", App.getInstance().getPackageName());
                    Resources res1 = App.getInstance().getResources();
                    String dynamicName = String.format("tzhmda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                    // The second id is looked up as a raw resource, not a mipmap, using the
                    // matching tzhmda name for the same index.
                    StickerModel.stickerModel1.add(new StickerModel(iconId, res1.getIdentifier(dynamicName, "raw", App.getInstance().getPackageName())));
                    // The loop ends only by returning once index 39 has been added. Changing the
                    // set size means changing this constant.
                    if (index != 39) {
                        index++;
                    } else {
                        return StickerModel.stickerModel1;
                    }
                }
            }
            // Reached only when an earlier call has already filled the cache.
            return StickerModel.stickerModel1;
        }

        /**
         * Same scheme as getStickerModel1, with tzwx names and 37 entries.
         */
        public final ArrayList<StickerModel> getStickerModel2() {
            if (StickerModel.stickerModel2.isEmpty()) {
                int index = 1;
                while (true) {
                    Resources res = App.getInstance().getResources();
                    String iconName = String.format("tzwxxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                    int iconId = res.getIdentifier(iconName, "mipmap", App.getInstance().getPackageName());
                    Resources res1 = App.getInstance().getResources();
                    String dynamicName = String.format("tzwxda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                    StickerModel.stickerModel2.add(new StickerModel(iconId, res1.getIdentifier(dynamicName, "raw", App.getInstance().getPackageName())));
                    if (index != 37) {
                        index++;
                    } else {
                        return StickerModel.stickerModel2;
                    }
                }
            }
            return StickerModel.stickerModel2;
        }

        /**
         * Same scheme, with tzss names and 23 entries.
         */
        public final ArrayList<StickerModel> getStickerModel3() {
            if (StickerModel.stickerModel3.isEmpty()) {
                int index = 1;
                while (true) {
                    Resources res = App.getInstance().getResources();
                    String iconName = String.format("tzssxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                    int iconId = res.getIdentifier(iconName, "mipmap", App.getInstance().getPackageName());
                    Resources res1 = App.getInstance().getResources();
                    String dynamicName = String.format("tzssda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                    StickerModel.stickerModel3.add(new StickerModel(iconId, res1.getIdentifier(dynamicName, "raw", App.getInstance().getPackageName())));
                    if (index != 23) {
                        index++;
                    } else {
                        return StickerModel.stickerModel3;
                    }
                }
            }
            return StickerModel.stickerModel3;
        }

        /**
         * Same scheme, with tzzx names and 28 entries.
         */
        public final ArrayList<StickerModel> getStickerModel4() {
            if (StickerModel.stickerModel4.isEmpty()) {
                int index = 1;
                while (true) {
                    Resources res = App.getInstance().getResources();
                    String iconName = String.format("tzzxxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                    int iconId = res.getIdentifier(iconName, "mipmap", App.getInstance().getPackageName());
                    Resources res1 = App.getInstance().getResources();
                    String dynamicName = String.format("tzzxda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                    StickerModel.stickerModel4.add(new StickerModel(iconId, res1.getIdentifier(dynamicName, "raw", App.getInstance().getPackageName())));
                    if (index != 28) {
                        index++;
                    } else {
                        return StickerModel.stickerModel4;
                    }
                }
            }
            return StickerModel.stickerModel4;
        }
    }
}
