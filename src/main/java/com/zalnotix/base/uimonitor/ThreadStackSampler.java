/*
 * Captures the stack of one thread each time PeriodicTask fires. Frames are joined one per line
 * into a reused buffer, and the text is kept as lastStack for SamplerManager to read. A failed
 * capture leaves lastStack empty. isAppPackage tests a package name against fixed prefixes.
 */
package com.zalnotix.base.uimonitor;

class ThreadStackSampler extends PeriodicTask {
    private Thread thread;
    private String lastStack;
    private StringBuffer buffer;

    public ThreadStackSampler(Thread thread, long sampleInterval) {
        super(sampleInterval);
        this.thread = thread;
        this.buffer = new StringBuffer();
    }

    public String getLastStack() {
        return lastStack;
    }

    @Override
    protected synchronized void sampleStack() {
        try {
            // Clearing the buffer keeps samples from accumulating; for example, a three-frame
            // stack yields exactly three newline-ended lines.
            buffer.setLength(0);
            StackTraceElement[] stackTrace = thread.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                buffer.append(stackTraceElement.toString()).append("\n");
            }
            lastStack = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            lastStack = "";
        }
    }

    public boolean isAppPackage(String packageName) {
        return packageName.startsWith("com.zalnotix") ||
                packageName.startsWith("com.lordara") ||
                packageName.startsWith("com.livetv") ||
                packageName.startsWith("com.cyviria");
    }


}
