package com.lordara.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** AppUtils runs its package commands through Shell and reads what they print. */
public class ShellTest {

    @Test(timeout = 30000)
    public void outputLargerThanAPipeIsCollectedFromBothStreams() {
        // about 230 KB on each stream, well past a pipe's buffer
        Shell.CommandResult result = Shell.runCommandArray(new String[]{"seq 1 40000", "seq 1 40000 >&2"}, false, true);
        assertEquals(0, result.result);
        assertTrue(result.successMsg.endsWith("3999940000"));
        assertTrue(result.errorMsg.endsWith("3999940000"));
    }
}
