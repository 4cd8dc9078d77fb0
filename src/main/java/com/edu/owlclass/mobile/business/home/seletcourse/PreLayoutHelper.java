/*
 * Process-wide singleton that switches on a pre-release mode when a run of reported positions
 * joins into one fixed digit string. Each position arrives within a second of the one before.
 * Positions are appended to a buffer, and a delayed UI task compares the buffer with that string
 * and then clears it. Once the mode is on, recording stops until reset() turns it off.
 */
package com.edu.owlclass.mobile.business.home.seletcourse;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.UiScheduler;

public class PreLayoutHelper {
    private static final PreLayoutHelper INSTANCE = new PreLayoutHelper();
    private StringBuilder buffer;
    private UiScheduler.UiTask flushTask;
    private boolean enabled;

    private PreLayoutHelper() {
        buffer = new StringBuilder();
        flushTask = new UiScheduler.UiTask() {
            @Override
            protected void execute() {
                // Pre-release mode turns on when the recorded positions form the unlock sequence
                String s = buffer.toString();
                if (Logger.isEnabled()) {
                    Logger.debug("PreLayoutHelper", s);
                }
                // The check uses the joined decimal text, so positions 2 then 20 give the same
                // text, 220, as 22 then 0.
                enabled = "02202022".equals(s);
                // The buffer is cleared whether or not it matched, so each pause starts a new
                // sequence.
                buffer.delete(0, buffer.length());
            }
        };
    }

    public static PreLayoutHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void recordPosition(int position) {
        if (enabled) {
            return;
        }

        if (Logger.isEnabled()) {
            Logger.debug("PreLayoutHelper", "position = " + position);
        }
        buffer.append(position);
        // Evaluate the sequence once no further position arrives within a second
        UiScheduler.getInstance().cancelTask(flushTask);
        UiScheduler.getInstance().postDelayed(flushTask, 1000);
    }

    public void reset() {
        enabled = false;
    }
}
