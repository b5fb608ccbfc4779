// Stand-in for AndroidX's PreferenceFragmentCompat, on the framework Fragment: the screen that
// onCreatePreferences sets is shown in a ListView through the adapter that onCreateAdapter makes.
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

public abstract class PreferenceFragmentCompat extends Fragment {
    /** Set in onCreate before onCreatePreferences(null) runs. */
    public PreferenceManager mPreferenceManager;
    /** A screen is set. */
    public boolean mHavePrefs;
    /** The view is ready. */
    public boolean mInitDone;
    private ListView list;
    /** Message 1 binds the current screen to the list. */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            list.setAdapter(onCreateAdapter(mPreferenceManager.mPreferenceScreen));
        }
        return true;
    });

    /** Creates the screen; rootKey names a nested screen, null the whole tree. */
    public abstract void onCreatePreferences(String rootKey);

    /** Makes the list adapter for a screen. */
    public RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        return new PreferenceGroupAdapter(preferenceScreen);
    }

    /** The preference with this key on the current screen, or null. */
    public Preference findPreference(CharSequence key) {
        PreferenceScreen screen = mPreferenceManager.mPreferenceScreen;
        return screen == null ? null : screen.findPreference(key);
    }

    public Context requireContext() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(getActivity());
        onCreatePreferences(null);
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
        mInitDone = true;
        if (mHavePrefs && !mHandler.hasMessages(1)) {
            mHandler.obtainMessage(1).sendToTarget();
        }
    }
}
