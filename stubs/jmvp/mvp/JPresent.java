// Stand-in for the jmvp MVP micro-framework (not served by any registry): a presenter holding its view
// until the view is destroyed.
package jmvp.mvp;

public class JPresent<V extends IView> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
