// Stand-in for AndroidX's PreferenceFragmentCompat (minified b_2), on the framework Fragment:
// the screen that V sets is shown in a ListView through the adapter that U(screen) makes.
package androidx.preference;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b_2 extends Fragment {
    /** The preference manager, set in onCreate before V(null) runs. */
    public e_2 U;
    /** A screen is set. */
    public boolean W;
    /** The view is ready. */
    public boolean X;
    private ListView list;
    /** Message 1 binds the current screen to the list. */
    public final Handler Z = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            list.setAdapter(U(U.g));
        }
        return true;
    });

    /** Creates the screen; rootKey names a nested screen, null the whole tree. */
    public abstract void V(String rootKey);

    /** Makes the list adapter for a screen. */
    public RecyclerView.e_2 U(PreferenceScreen preferenceScreen) {
        return new c_2(preferenceScreen);
    }

    /** The preference with this key on the current screen, or null. */
    public Preference d(CharSequence key) {
        return U.g == null ? null : U.g.y(key);
    }

    /** The context. */
    public Context m() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U = new e_2(getActivity());
        V(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getActivity());
        list.setOnItemClickListener((parent, view, position, id) ->
                ((Preference) parent.getItemAtPosition(position)).performClick());
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        X = true;
        if (W && !Z.hasMessages(1)) {
            Z.obtainMessage(1).sendToTarget();
        }
    }
}
