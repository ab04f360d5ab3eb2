package com.torrizo.app.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;

/**
 * A screen whose whole content is one fragment, made by createFragment() the first time the
 * screen is created; after a re-creation the fragment manager restores the one it had.
 */
public abstract class BaseFragmentContainerActivity extends WrappedActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.fragment_container) == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                manager.beginTransaction().add(R.id.fragment_container, fragment).commit();
            }
        }
    }
}
