/*
 * Base for resources bound to a host's lifecycle: it registers on start and, depending on expand,
 * unregisters on stop or only on destroy. Subclasses do the actual work in register and unregister
 * and call super to keep isRegistered in step.
 */
package com.lib.lifecycle;

public abstract class SelfManage implements LifecycleListener {

    private boolean expand;

    private boolean isRegistered;

    public SelfManage(Object source, boolean expand, boolean keepRegister) {
        this.expand = expand;
        // With expand set and keepRegister clear, registration happens here rather than waiting
        // for the first start.
        if (expand && !keepRegister) {
            register();
        }
        LifecycleRegistry.assertHost(source);
        LifecycleRegistry.register(source, this);
    }

    @Override
    public final void onLifecycleStart() {
        if (!isRegistered) {
            register();
        }
    }

    @Override
    public final void onLifecycleStop() {
        if (!expand && isRegistered) {
            unregister();
        }
    }

    @Override
    public final void onLifecycleDestroy() {
        if (expand && isRegistered) {
            unregister();
        }
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    protected void register() {
        isRegistered = true;
    }

    protected void unregister() {
        isRegistered = false;
    }
}
