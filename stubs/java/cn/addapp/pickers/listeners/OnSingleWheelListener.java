// Stand-in for the addapp pickers' wheel-scroll listener.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
