/*
 * Pairs a normal and a selected drawable id for each editing tool icon. Companion copies the
 * Kotlin companion-object pattern: static loadData delegates to the single Companion instance,
 * which builds the seven-entry list.
 */
package pictrue.qokghi.editor.entity;

import com.unxtao.aieaig.doxpi.R;

import java.util.ArrayList;

public final class PictureEditModel {

    private final int norRes;
    private final int selRes;
    /**
     * The only Companion instance, since its constructor is private.
     */
    public static final PictureEditModel.Companion Companion = new PictureEditModel.Companion();

    public PictureEditModel(int norRes, int selRes) {
        this.norRes = norRes;
        this.selRes = selRes;
    }

    /**
     * Static shortcut so Java callers need not go through Companion.
     */
    public static final ArrayList<PictureEditModel> loadData() {
        return Companion.loadData();
    }

    public final int getNorRes() {
        return this.norRes;
    }

    public final int getSelRes() {
        return this.selRes;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns a new list in a fixed order, so an index maps to the same tool on every call.
         * Entries three and five use the same resource for both states, so selecting them shows no
         * visual change.
         */
        public final ArrayList<PictureEditModel> loadData() {
            ArrayList<PictureEditModel> list = new ArrayList<>();
            list.add(new PictureEditModel(R.mipmap.ic_picture_edit1, R.mipmap.ic_picture_edit1_sel));
            list.add(new PictureEditModel(R.mipmap.ic_picture_edit2, R.mipmap.ic_picture_edit2_sel));
            list.add(new PictureEditModel(R.mipmap.ic_picture_edit3, R.mipmap.ic_picture_edit3));
            list.add(new PictureEditModel(R.mipmap.ic_picture_edit4, R.mipmap.ic_picture_edit4_sel));
            list.add(new PictureEditModel(R.mipmap.ic_picture_edit5, R.mipmap.ic_picture_edit5));
            list.add(new PictureEditModel(R.mipmap.ic_picture_edit6, R.mipmap.ic_picture_edit6_sel));
            list.add(new PictureEditModel(R.mipmap.ic_picture_edit7, R.mipmap.ic_picture_edit7_sel));
            return list;
        }
    }
}
