// Stand-in for the jmvp MVP micro-framework (not served by any registry): a fragment that inflates its
// layout, attaches its presenter and calls initData once its view exists.
package jmvp.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class JFragment<P extends IPresent> extends Fragment implements IView<P> {
    private P p;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getP();
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (p != null) {
            p.detachV();
        }
    }
}
