/*
 * Abstract fragment base that inflates the layout named by getLayoutId and hands it to initViews
 * and then initData, all inside onCreateView. Every lifecycle callback logs the fragment's tag and
 * callback name through Logger.log, so each subclass's progress through its lifecycle shows under
 * its own class name. The context field is filled from the host activity during onCreateView, and
 * showToast uses it. navigateTo starts another activity with optional extras and a scene
 * transition where the platform supports it.
 */
package app.base;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.log.Logger;

/**
 * @描述 基础的Fragment
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Replaced in the constructor with the runtime class name, so each subclass passes its own
     * name to Logger.log.
     */
    public String tag = "";
    /**
     * Host activity, assigned in onCreateView; it stays null before the view is created, and
     * showToast depends on it being set.
     */
    public Context context;

    /**
     * 返回布局ID
     */
    public abstract int getLayoutId();


    /**
     * 初始化视图
     */
    public abstract void initViews(View view);


    /**
     * 初始化View数据
     */
    public abstract void initData();

    public BaseFragment() {
        tag = getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each lifecycle callback calls super first, then passes the tag and the callback name to
        // Logger.log.
        Logger.log(tag + ":  " + "onAttach------------------------->");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log(tag + ":  " + "onActivityCreated------------------------->");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.log(tag + ":  " + "onCreateView------------------------->");
        context = getActivity();
        // The container is passed only for layout params; attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        View mView = inflater.inflate(getLayoutId(), container, false);

        // Order matters: initViews binds views and initData then fills them; both run before the
        // view is returned.
        initViews(mView);

        initData();

        return mView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(tag + ":  " + "onActivityResult--------------------->");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log(tag + ":  " + "onViewCreated------------------------->");

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(tag + ":  " + "onPause------------------------->");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log(tag + ":  " + "onDestroyView------------------------->");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.log(tag + ":  " + "onDetach------------------------->");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(tag + ":  " + "onDestroy------------------------->");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(tag + ":  " + "onResume------------------------->");

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log(tag + ":  " + "onStart------------------------->");

    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(tag + ":  " + "onStop------------------------->");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.log(tag + ":  " + "onSaveInstanceState------------------------->");

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.log(tag + ":  " + "onLowMemory------------------------->");

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.log(tag + ":  " + "onViewStateRestored------------------------->");

    }


    /**
     * navigate to Target Activity Class with bundle data
     */
    public void navigateTo(final Class<?> targetActivityClass, final Bundle bundle) {

        // getActivity() serves as both the intent's context and the transition source, so the
        // fragment must be attached when this is called.
        Intent intent = new Intent(getActivity(), targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // Matches BaseActivity.navigateTo: scene transition on API 21 and above, plain start
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0 animation
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            // normal
            startActivity(intent);
        }
    }

    /**
     * Show Toast
     */
    public void showToast(String text) {

        // Null or empty text is ignored; toast exceptions are printed and swallowed.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        try {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
