/* Stand-in for androidx.navigation's NavHostFragment (not served here): a fragment, declared by
 * a <fragment> tag with app:navGraph, whose view is the container its NavController shows the
 * graph's destinations in, as child fragments. */
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    private int graphId;
    private NavController navController;

    public NavController getNavController() {
        return navController;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        graphId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "navGraph", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is this fragment's own view, which takes the fragment's id.
        navController = new NavController(getActivity(), getChildFragmentManager(), getId(),
                graphId, savedInstanceState == null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(getId());
        // Navigation.findNavController finds the controller by this tag.
        view.setTag(navController);
        return view;
    }
}
