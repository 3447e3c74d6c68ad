// Stand-in for the jmvp MVP micro-framework (not served by any registry): the presenter side of a view.
package jmvp.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();
}
