// Stand-in for the jmvp MVP micro-framework (not served by any registry): a screen that owns a presenter.
package jmvp.mvp;

import android.os.Bundle;

public interface IView<P> {
    int getLayoutId();

    void initData(Bundle savedInstanceState);

    P newP();
}
