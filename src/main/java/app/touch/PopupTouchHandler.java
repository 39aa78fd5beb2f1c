/*
 * Watches touches on a source view and, once a press drags outside the view's bounds plus the
 * touch slop, asks its host to show a popup and then feeds the rest of the gesture to that popup's
 * list view. The mode and host set by the two secondary constructors pick one of two hosts: an
 * ActionMenuItemView (mode 0) or an h.i_2 (mode 1), and getPopup, showPopup and
 * onForwardingStopped each branch on that mode. While forwarding, each event is moved from
 * source-view coordinates into list-view coordinates and passed to the list with the pointer id
 * captured on ACTION_DOWN. Forwarding ends when the list stops handling the event, the gesture
 * ends, or the popup or list disappears; onForwardingStopped then decides whether the session is
 * really over.
 */
package app.touch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.view.menu.ActionMenuItemView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.ShowableListMenu;

import h.P_2;
import h.S_2;

// Forwards a drag from the source view to the list of a shown popup
public final class PopupTouchHandler implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Pointer id captured on ACTION_DOWN; used to find the pointer on moves and passed to the list
     * with forwarded events. Set to -1 on detach.
     */
    public int activePointerId;
    public View host;
    /**
     * 0 for the ActionMenuItemView constructor and 1 for the h.i_2 constructor; the plain View
     * constructor leaves it 0 with host null.
     */
    public int mode;
    /**
     * Two-element buffer reused for both the source and the list screen locations on each
     * forwarded event.
     */
    public final int[] tempLocation;
    /**
     * Midpoint of the system long-press and tap timeouts, with integer division: 500 and 100 give
     * (500 + 100) / 2 = 300 ms.
     */
    public final int longPressTimeout;
    /**
     * Both runnables are created lazily on the first ACTION_DOWN and reused after that.
     */
    public S_2 pendingLongPress;
    public S_2 pendingTapCheck;
    public final View sourceView;
    public final int tapTimeout;
    /**
     * Scaled slop in pixels, used to widen the view's bounds before a drag counts as leaving the
     * view.
     */
    public final float touchSlop;
    /**
     * True while events are being sent to the popup list; onTouch reads it at the start and writes
     * it at the end.
     */
    public boolean forwarding;

    /**
     * Makes the view long-clickable, registers for attach/detach callbacks and caches the timing
     * and slop values from ViewConfiguration.
     */
    public PopupTouchHandler(View view) {
        tempLocation = new int[2];
        sourceView = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    /**
     * Resets the forwarding state and pointer id, and removes the posted tap-check runnable from
     * the source view.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        forwarding = false;
        activePointerId = -1;
        View view2 = sourceView;
        S_2 s_2 = pendingTapCheck;
        if (s_2 != null) {
            view2.removeCallbacks(s_2);
        }
    }

    /**
     * Returning true means the popup session is over, because onTouch stores !result into
     * forwarding. Mode 0 always ends it through dismissPopup. Mode 1 keeps forwarding when
     * presenter.D is set, and otherwise calls presenter.j() and ends it.
     */
    public boolean onForwardingStopped() {
        switch (mode) {
            case 0:
                return dismissPopup();
            default:
                h.j_2 presenter = ((h.i_2) host).n;
                if (presenter.D != null) {
                    return false;
                }
                presenter.j();
                return true;
        }
    }

    /**
     * Returns true whenever it is forwarding now or was forwarding before this event. The event
     * that ends forwarding is therefore still consumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean wasForwarding = this.forwarding;
        View sourceView = this.sourceView;
        boolean forwarding;
        if (wasForwarding) {
            ShowableListMenu popup = getPopup();
            if (popup != null && popup.isShowing()) {
                // The popup's list view must be a P_2 for the cast to succeed.
                P_2 listView = (P_2) popup.getListView();
                if (listView != null && listView.isShown()) {
                    // Translate the event into the list's coordinates
                    MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(event);
                    int[] location = this.tempLocation;
                    // Worked example: source at screen (100,200) and list at (50,300); a touch at
                    // (10,5) becomes (110,205) on screen, then (60,-95) in the list.
                    sourceView.getLocationOnScreen(location);
                    forwardedEvent.offsetLocation(location[0], location[1]);
                    listView.getLocationOnScreen(location);
                    forwardedEvent.offsetLocation(-location[0], -location[1]);
                    boolean handled = listView.b(forwardedEvent, activePointerId);
                    forwardedEvent.recycle();
                    int actionMasked = event.getActionMasked();
                    // 1 and 3 are ACTION_UP and ACTION_CANCEL; forwarding continues only while the
                    // list handles the event and the gesture has not ended.
                    if (handled && actionMasked != 1 && actionMasked != 3) {
                        this.forwarding = true;
                        return true;
                    }
                }
            }
            // Reached when the popup or list is gone, the list rejects the event, or the gesture
            // ended.
            forwarding = !onForwardingStopped();
        } else {
            forwarding = false;
            // A disabled source view never starts forwarding, but the event is still not consumed.
            if (sourceView.isEnabled()) {
                int actionMasked = event.getActionMasked();
                // ACTION_DOWN: records the pointer and posts both runnables from the same press.
                if (actionMasked == 0) {
                    activePointerId = event.getPointerId(0);
                    if (pendingTapCheck == null) {
                        pendingTapCheck = new S_2(this, 0);
                    }
                    // The runnables are created with arguments 0 and 1 and posted after the tap
                    // and long-press delays.
                    sourceView.postDelayed(pendingTapCheck, tapTimeout);
                    if (pendingLongPress == null) {
                        pendingLongPress = new S_2(this, 1);
                    }
                    sourceView.postDelayed(pendingLongPress, longPressTimeout);
                } else if (actionMasked == 1) {
                    clearPendingCallbacks();
                } else if (actionMasked == 2) {
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    // A negative index means the tracked pointer is not in this event, so the move
                    // is ignored.
                    if (pointerIndex >= 0) {
                        float x = event.getX(pointerIndex);
                        float y = event.getY(pointerIndex);
                        float slop = this.touchSlop;
                        // The view's allowed area runs from -slop up to size plus slop. With width
                        // 100 and slop 8, x = -8 is inside and x = 108 is outside.
                        float minBound = -slop;
                        // Start forwarding once the pointer leaves the view plus the slop
                        if (!(x >= minBound) || !(y >= minBound)
                                || !(x < sourceView.getRight() - sourceView.getLeft() + slop)
                                || !(y < sourceView.getBottom() - sourceView.getTop() + slop)) {
                            clearPendingCallbacks();
                            // Stops ancestors from intercepting the drag once it is handed to the
                            // popup.
                            sourceView.getParent().requestDisallowInterceptTouchEvent(true);
                            // Forwarding starts only if the host reports the popup as shown.
                            if (showPopup()) {
                                forwarding = true;
                            }
                        }
                    }
                } else if (actionMasked == 3) {
                    clearPendingCallbacks();
                }
            }
            if (forwarding) {
                // Cancel the source view's own touch handling
                long now = SystemClock.uptimeMillis();
                // A synthetic ACTION_CANCEL (3) at (0,0) lets the source view drop its own press
                // handling.
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                sourceView.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }
        this.forwarding = forwarding;
        return forwarding || wasForwarding;
    }

    /**
     * Mode 0 needs the host to be the same ActionMenuItemView as the source view.
     */
    public PopupTouchHandler(final ActionMenuItemView itemView) {
        this((View) itemView);
        mode = 0;
        host = itemView;
    }

    /**
     * Mode 1 keeps the h.i_2 as host while listening on the given view.
     */
    public PopupTouchHandler(final h.i_2 menuView, final View view) {
        this(view);
        mode = 1;
        host = menuView;
    }

    /**
     * Removes both posted runnables if they exist. It runs on up, on cancel, and when a drag
     * leaves the view.
     */
    public final void clearPendingCallbacks() {
        final S_2 pendingLongPress = this.pendingLongPress;
        final View sourceView = this.sourceView;
        if (pendingLongPress != null) {
            sourceView.removeCallbacks((Runnable) this.pendingLongPress);
        }
        final S_2 pendingTapCheck = this.pendingTapCheck;
        if (pendingTapCheck != null) {
            sourceView.removeCallbacks((Runnable) this.pendingTapCheck);
        }
    }

    /**
     * Returns null whenever any link in the chain is missing. Mode 1 reads host.n.B. The default
     * branch reads v from the host cast to ActionItemFields, casts it to h.h_2 and reads a.C.
     */
    public final ShowableListMenu getPopup() {
        switch (this.mode) {
            case 1: {
                final MenuPopupHelper callback = ((h.i_2) this.host).n.B;
                ShowableListMenu popup;
                if (callback == null) {
                    popup = null;
                } else {
                    popup = callback.getPopup();
                }
                return popup;
            }
            default: {
                final ActionMenuItemView.PopupCallback presenter = ((ActionItemFields) this.host).v;
                ShowableListMenu popup = null;
                if (presenter != null) {
                    final MenuPopupHelper callback = ((h.h_2) presenter).a.C;
                    if (callback != null) {
                        popup = callback.getPopup();
                    }
                }
                return popup;
            }
        }
    }

    /**
     * Mode 1 calls n.k() and reports success without checking the popup. Mode 0 invokes item q
     * through invoker t and reports true only if the popup is then showing.
     */
    public final boolean showPopup() {
        switch (this.mode) {
            case 1: {
                ((h.i_2) this.host).n.k();
                return true;
            }
            default: {
                final ActionItemFields actionMenuItemView = (ActionItemFields) this.host;
                final MenuBuilder.ItemInvoker itemInvoker = actionMenuItemView.t;
                boolean shown = false;
                if (itemInvoker != null && itemInvoker.invokeItem(actionMenuItemView.q)) {
                    final ShowableListMenu popup = this.getPopup();
                    if (popup != null && popup.isShowing()) {
                        shown = true;
                    }
                }
                return shown;
            }
        }
    }

    /**
     * Always returns true, so in mode 0 any stop in forwarding ends the session even when nothing
     * was showing.
     */
    public final boolean dismissPopup() {
        final ShowableListMenu popup = this.getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }
}
