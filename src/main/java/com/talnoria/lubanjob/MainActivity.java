/*
 * Builds a two-tab bar in which each tab hosts one fragment inside the fl_content container.
 * onCreate creates both fragments and passes them to CommonTabLayout together with tab entities in
 * the same order, so index 0 is home and index 1 is messages. Both fragments are kept in fields so
 * that onEvent can reach the messages fragment later. When an UPDATE_MESSAGE event arrives on the
 * main thread, that fragment is reloaded from its first page, whether or not its tab is showing.
 */
package com.talnoria.lubanjob;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.home.HomeFragment;
import app.home.MessageFragment;
import app.util.ValueHolder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.talnoria.lubanjob.entity.EventCode;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The tab bar over the home and messages tabs. The messages tab's unread badge sits on the bar.
 */
public class MainActivity extends BaseActivity {

    public CommonTabLayout tabLayout;
    public HomeFragment homeFragment;
    public MessageFragment messageFragment;

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tabLayout);

        homeFragment = new HomeFragment();
        messageFragment = new MessageFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(messageFragment);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("首页", R.mipmap.tab_home_select, R.mipmap.tab_home_unselect));
        tabs.add(new TabEntity("消息", R.mipmap.tab_message_select, R.mipmap.tab_message_unselect));
        // The fragment list and the tab list are matched by position, so adding an entry to one
        // list without the other puts the tabs out of line with their fragments.
        tabLayout.setTabData(tabs, this, R.id.fl_content, fragments);
    }

    public CommonTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * UPDATE_MESSAGE tells that the user's messages changed (a sign-up, a read message, a login or
     * logout).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder valueHolder) {
        if (valueHolder.value == EventCode.UPDATE_MESSAGE) {
            // pageNo is set back to 1 before loadMessages, so the reload starts from the first
            // page instead of from the page reached by scrolling.
            messageFragment.pageNo = 1;
            messageFragment.loadMessages();
        }
    }

    /**
     * Gives CommonTabLayout a title and two drawable resource ids: one is shown while the tab is
     * selected and the other while it is not.
     */
    public static class TabEntity implements CustomTabEntity {
        public final String title;
        public final int selectedIcon;
        public final int unselectedIcon;

        public TabEntity(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }
}
