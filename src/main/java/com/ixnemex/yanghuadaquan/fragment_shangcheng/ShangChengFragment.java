/*
 * Inflates the fragment_shang_cheng layout as this fragment's whole view and adds no behaviour of
 * its own.
 */
package com.ixnemex.yanghuadaquan.fragment_shangcheng;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnemex.yanghuadaquan.R;

public class ShangChengFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching the view to container to the fragment manager.
        return inflater.inflate(R.layout.fragment_shang_cheng, container, false);
    }
}
