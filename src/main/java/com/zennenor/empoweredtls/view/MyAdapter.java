package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.fragment.FragmentLearningStatus;
import com.zennenor.empoweredtls.view.fragment.FragmentMyTeam;
import com.zennenor.empoweredtls.view.fragment.FragmentProfile;

/**
 * Pages of the profile tabs in their tab order: Profile, Progress (the signed-in user's own
 * learning status), My Team. totalTabs is the number of tabs the screen added.
 */
public class MyAdapter extends FragmentPagerAdapter {

    private int totalTabs;

    public MyAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentProfile();
            case 1:
                // Same arguments as the profile screen's Progress button.
                String strId;
                try {
                    strId = DataSecurity.EncryptServerBody(SessionStore.USER_ID);
                } catch (Exception e) {
                    strId = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("UserID", strId);
                bundle.putBoolean("isProfile", true);
                FragmentLearningStatus fragmentLearningStatus = new FragmentLearningStatus();
                fragmentLearningStatus.setArguments(bundle);
                return fragmentLearningStatus;
            default:
                return new FragmentMyTeam();
        }
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
