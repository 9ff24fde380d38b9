/*
 * Fragment built on AdFragment that only supplies the fragment_empty layout.
 */
package pictrue.qokghi.editor.fragment;

import com.unxtao.aieaig.doxpi.R;

import pictrue.editor.ad.AdFragment;

public class EmptyFrament extends AdFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
