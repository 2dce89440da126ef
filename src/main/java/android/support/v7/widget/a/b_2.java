/*
 * Handles RecyclerView touch events for the h instance it holds, keeping all of its state in that
 * instance. Both handlers pass every event to h.z and h.t, and h.l holds the tracked pointer id,
 * with -1 meaning none. onInterceptTouchEvent returns true only while h's field c is non-null, and
 * from then on RecyclerView sends the gesture to onTouchEvent.
 */
package android.support.v7.widget.a;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;

class b_2 implements RecyclerView.OnItemTouchListener {
    final h a;

    b_2(h paramItemTouchHelper) {
        this.a = paramItemTouchHelper;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView paramRecyclerView, @NonNull MotionEvent paramMotionEvent) {
        // z and the velocity tracker get each event before any early return, so they see the whole
        // gesture.
        this.a.z.onTouchEvent(paramMotionEvent);
        VelocityTracker localVelocityTracker = this.a.t;
        if (localVelocityTracker != null) {
            localVelocityTracker.addMovement(paramMotionEvent);
        }
        if (this.a.l == -1) {
            return;
        }
        int actionMasked = paramMotionEvent.getActionMasked();
        // findPointerIndex returns -1 when the tracked pointer is absent from this event, so every
        // use of pointerIndex is guarded.
        int pointerIndex = paramMotionEvent.findPointerIndex(this.a.l);
        if (pointerIndex >= 0) {
            this.a.a(actionMasked, paramMotionEvent, pointerIndex);
        }
        h localItemTouchHelper = this.a;
        RecyclerView.ViewHolder localViewHolder = localItemTouchHelper.c;
        if (localViewHolder == null) {
            return;
        }
        switch (actionMasked) {
            case 2:
                if (pointerIndex >= 0) {
                    localItemTouchHelper.a(paramMotionEvent, localItemTouchHelper.o, pointerIndex);
                    this.a.a(localViewHolder);
                    // On MotionEvent.ACTION_MOVE (2), removing pending posts of s before calling
                    // run makes s run once now rather than also later from r's queue.
                    this.a.r.removeCallbacks(this.a.s);
                    this.a.s.run();
                    this.a.r.invalidate();
                }
                return;
            // 6 is MotionEvent.ACTION_POINTER_UP, sent when one of several pointers lifts.
            case 6:
                int actionIndex = paramMotionEvent.getActionIndex();
                if (paramMotionEvent.getPointerId(actionIndex) == this.a.l) {
                    // the active pointer went up, continue with another one
                    int newPointerIndex = 0;
                    // Index 0 lifting hands tracking to index 1, and any other lifted index hands
                    // it to index 0; for example, index 2 of three pointers gives index 0.
                    if (actionIndex == 0) {
                        newPointerIndex = 1;
                    }
                    this.a.l = paramMotionEvent.getPointerId(newPointerIndex);
                    h localItemTouchHelper1 = this.a;
                    localItemTouchHelper1.a(paramMotionEvent, localItemTouchHelper1.o, actionIndex);
                }
                return;
            // 3 is MotionEvent.ACTION_CANCEL: it also clears the velocity tracker, then ends the
            // same way as an up.
            case 3:
                localVelocityTracker = localItemTouchHelper.t;
                if (localVelocityTracker != null) {
                    localVelocityTracker.clear();
                }
                // fall through
            case 1:
                // 1 is MotionEvent.ACTION_UP: a(null, 0) runs, then l goes back to -1, so
                // onTouchEvent ignores later events until the next down.
                this.a.a((RecyclerView.ViewHolder) null, 0);
                this.a.l = -1;
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView paramRecyclerView, @NonNull MotionEvent paramMotionEvent) {
        this.a.z.onTouchEvent(paramMotionEvent);
        int actionMasked = paramMotionEvent.getActionMasked();
        boolean intercepted = true;
        if (actionMasked == 0) {
            this.a.l = paramMotionEvent.getPointerId(0);
            this.a.d = paramMotionEvent.getX();
            this.a.e = paramMotionEvent.getY();
            this.a.b();
            if (this.a.c == null) {
                // The lookup runs only when h's field c is null on a down; a found object's j and
                // k are subtracted from the start point, e.g. a touch at x 300 with j 40 leaves d
                // at 260.
                h.c localRecoverAnimation = this.a.a(paramMotionEvent);
                if (localRecoverAnimation != null) {
                    this.a.d -= localRecoverAnimation.j;
                    this.a.e -= localRecoverAnimation.k;
                    this.a.a(localRecoverAnimation.e, true);
                    if (this.a.a.remove(localRecoverAnimation.e.itemView)) {
                        this.a.m.a(this.a.r, localRecoverAnimation.e);
                    }
                    this.a.a(localRecoverAnimation.e, localRecoverAnimation.f);
                    h localItemTouchHelper = this.a;
                    localItemTouchHelper.a(paramMotionEvent, localItemTouchHelper.o, 0);
                }
            }
        } else if ((actionMasked != 3) && (actionMasked != 1)) {
            int activePointerId = this.a.l;
            if (activePointerId != -1) {
                int pointerIndex = paramMotionEvent.findPointerIndex(activePointerId);
                if (pointerIndex >= 0) {
                    this.a.a(actionMasked, paramMotionEvent, pointerIndex);
                }
            }
        } else {
            this.a.l = -1;
            this.a.a((RecyclerView.ViewHolder) null, 0);
        }
        VelocityTracker localVelocityTracker = this.a.t;
        if (localVelocityTracker != null) {
            localVelocityTracker.addMovement(paramMotionEvent);
        }
        // Returning true makes RecyclerView deliver the rest of the gesture to onTouchEvent, so
        // interception lasts only while h's field c is set.
        if (this.a.c == null) {
            intercepted = false;
        }
        return intercepted;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean paramBoolean) {
        // Only a request to disallow interception acts, calling a(null, 0); l is left unchanged
        // here.
        if (!paramBoolean) {
            return;
        }
        this.a.a((RecyclerView.ViewHolder) null, 0);
    }
}
