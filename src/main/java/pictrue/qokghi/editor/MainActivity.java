/*
 * Main screen with a four-tab bottom bar linked to a pager of four fragments, plus a banner ad
 * area. initViews runs setupTabs, then setupViewPager, then setupBanner. The tabs are built first,
 * so that setupWithViewPager only links the existing tabs to the pager. Tab i selects page i, so
 * the order of tabs and the order of fragments must stay in step.
 */
package pictrue.qokghi.editor;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.unxtao.aieaig.doxpi.R;

import java.util.ArrayList;
import java.util.List;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import lib.host.core.app.ref.ActivityHolder;

import pictrue.editor.ad.AdActivity;
import pictrue.editor.ad.AdConfig;
import pictrue.editor.ad.AdManager;
import pictrue.qokghi.editor.base.BaseFragment;
import pictrue.qokghi.editor.fragment.EditFrament;
import pictrue.qokghi.editor.fragment.HomeFrament;
import pictrue.qokghi.editor.fragment.ManyFrament;
import pictrue.qokghi.editor.fragment.SettingFragment;

public class MainActivity extends AdActivity {

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Pages in display order. Index i is shown when tab i is selected, so this list must follow
     * the order of the addTab calls in setupTabs.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        ActivityHolder.activity = this;
        setupTabs();
        setupViewPager();
        setupBanner();
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add( new ManyFrament());
        fragments.add(new EditFrament());
        fragments.add(new SettingFragment());

        // The adapter shares this list, so the pages appear in the order they were added above.
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        // Swiping is turned off, so pages change only when a tab is selected.
        viewPager.setSwipeable(false);
        // With false, the segment keeps the titles and icons built in setupTabs instead of taking
        // titles from the adapter, which defines no page titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void setupBanner() {
        // With ads disabled, neither the banner nor the video preload happens.
        if (AdConfig.adDisabled) {
            return;
        }
        if (AdConfig.adMode == 2) {
            // 模式为 2 时，先让广告管理器持有当前界面再预加载
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.preloadFullScreenVideo(false);
        }
        // Runs for every enabled ad mode; mode 2 only adds the full-screen video preload before
        // this call.
        showAdsWithBanner(bannerView);
    }

    /**
     * Builds four tabs with one reused builder. The shared settings made first (bold type, 13dp
     * text, selected icon scale 1) carry over to every tab. Each tab then resets its own normal
     * icon, selected icon and text before build.
     */
    private void setupTabs() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f);
        // The same 13dp size is used for the normal and selected states, so the text size does not
        // change on selection.
        builder.setTextSize(QMUIDisplayHelper.dp2px(this, 13), QMUIDisplayHelper.dp2px(this, 13));
        // The normal and selected drawables are shown with their own colors and are not tinted on
        // selection.
        builder.setDynamicChangeIconColor(false);

        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.tab1_nor);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.mipmap.tab1_sel);
        builder.setNormalDrawable(drawable);
        builder.setSelectedDrawable(drawable2);
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(this);


        drawable = ContextCompat.getDrawable(this, R.mipmap.tab2_nor);
        drawable2 = ContextCompat.getDrawable(this, R.mipmap.tab2_sel);
        builder.setNormalDrawable(drawable);
        builder.setSelectedDrawable(drawable2);
        builder.setText("拍摄技巧");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        
        drawable = ContextCompat.getDrawable(this, R.mipmap.tab3_nor);
        drawable2 = ContextCompat.getDrawable(this, R.mipmap.tab3_sel);
        builder.setNormalDrawable(drawable);
        builder.setSelectedDrawable(drawable2);
        builder.setText("效果拼图");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);


        // The fourth tab uses the tab5 images.
        drawable = ContextCompat.getDrawable(this, R.mipmap.tab5_nor);
        drawable2 = ContextCompat.getDrawable(this, R.mipmap.tab5_sel);
        builder.setNormalDrawable(drawable);
        builder.setSelectedDrawable(drawable2);
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);

        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Refreshes the segment after the four addTab calls so that the new tabs are displayed.
        tabSegment.notifyDataChanged();
    }

    /**
     * Serves pages from a fixed list. getItem returns the stored instance rather than creating a
     * new fragment, and getCount is the list size, 4 here.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public PageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
