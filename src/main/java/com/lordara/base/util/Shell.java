/*
 * Runs shell commands by starting a single sh or su process, writing each command to its stdin as
 * a line followed by exit, and waiting for the exit code. Every runCommand and runCommandList
 * overload turns its input into a String array and passes it to the three-argument
 * runCommandArray. That method returns a CommandResult holding the exit code and, when asked, the
 * concatenated stdout and stderr text. isRootAvailable echoes through su and checks for a zero
 * exit code. Failures never propagate; they show up as result -1 with null messages.
 */
package com.lordara.base.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class Shell {
    public static final String SU_CMD = "su";
    public static final String SH_CMD = "sh";
    /**
     * Written after the commands so the shell terminates and waitFor can return.
     */
    public static final String EXIT_CMD = "exit\n";
    public static final String LINE_BREAK = "\n";

    private static final int[] table = {18050, 36261, 48412, 35881, 32346, 23155, 6720, 20976};

    private Shell() {
    }

    /**
     * If current device is rooted or not
     *
     * @return boolean
     */
    public static boolean isRootAvailable() {
        // Output is not collected; only the exit code matters, so su failing to start (result
        // stays -1) or exiting non-zero both count as not rooted.
        return runCommand("echo root", true, false).result == 0;
    }

    /**
     * To run commands
     *
     * @param command String: the command
     * @return CommandResult
     * @see CommandResult
     */
    public static CommandResult runCommand(String command) {
        return runCommand(command, false);
    }

    /**
     * To run commands
     *
     * @param command String: the command
     * @param isRoot  boolean: need or not need Root privileges
     * @return CommandResult
     * @see CommandResult
     */
    public static CommandResult runCommand(String command, boolean isRoot) {
        // Single-command form that always collects output.
        return runCommandArray(new String[]{command}, isRoot, true);
    }

    /**
     * To run commands
     *
     * @param command       String: the command
     * @param isRoot        boolean: need or not need Root privileges
     * @param needResultMsg boolean: if need return message
     * @return CommandResult
     * @see CommandResult
     */
    public static CommandResult runCommand(String command, boolean isRoot, boolean needResultMsg) {
        return runCommandArray(new String[]{command}, isRoot, needResultMsg);
    }

    /**
     * To run commands
     *
     * @param commands List<String>: the commands
     * @param isRoot   boolean: need or not need Root privileges
     * @return CommandResult
     * @see CommandResult
     */
    public static CommandResult runCommandList(List<String> commands, boolean isRoot) {
        // A null list is passed on as a null array, which runCommandArray answers with result -1.
        return runCommandArray(commands == null ? null
                : commands.toArray(new String[commands.size()]), isRoot, true);
    }

    /**
     * To run commands
     *
     * @param commands String[]: the commands
     * @param isRoot   boolean: need or not need Root privileges
     * @return CommandResult
     * @see CommandResult
     */
    public static CommandResult runCommandArray(String[] commands, boolean isRoot) {
        return runCommandArray(commands, isRoot, true);
    }

    /**
     * To run commands
     *
     * @param commands      List<String>: the commands
     * @param isRoot        boolean: need or not need Root privileges
     * @param needResultMsg boolean: need or not need return message
     * @return CommandResult
     * @see CommandResult
     */
    public static CommandResult runCommandList(List<String> commands, boolean isRoot, boolean needResultMsg) {
        return runCommandArray(commands == null ? null
                : commands.toArray(new String[commands.size()]), isRoot, needResultMsg);
    }

    /**
     * To run commands
     *
     * @param commands      String[]: the commands
     * @param isRoot        boolean: need or not need Root privileges
     * @param needResultMsg boolean: need or not need return message
     * @return CommandResult
     * @see CommandResult
     */
    public static CommandResult runCommandArray(String[] commands, boolean isRoot, boolean needResultMsg) {
        // Empty input returns before any process is started, and both messages are null.
        if (commands == null || commands.length == 0)
            return new CommandResult(-1, null, null);
        // Stays -1 if exec, a write or waitFor throws, so callers can tell "never ran" apart from
        // a real exit code.
        int result = -1;
        Process process = null;
        DataOutputStream os = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        try {
            // One interpreter process serves all the commands, so state such as the working
            // directory or exported variables carries over from one command to the next.
            process = Runtime.getRuntime().exec(isRoot ? SU_CMD : SH_CMD);
            os = new DataOutputStream(process.getOutputStream());
            for (String tmp : commands) {
                // Null entries are skipped, and the rest of the batch still runs.
                if (tmp == null)
                    continue;
                os.write(tmp.getBytes());
                // Each command ends with a newline so the shell executes it as a separate line.
                os.writeBytes(LINE_BREAK);
                os.flush();
            }
            os.writeBytes(EXIT_CMD);
            os.flush();

            // The output streams are read while the process runs, stderr on a thread of its own,
            // so output larger than a pipe's buffer cannot block it; then waits for the exit.
            if (needResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                final BufferedReader errorReader = errorResult;
                final StringBuilder errorText = errorMsg;
                Thread errorDrain = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String errorLine;
                            while ((errorLine = errorReader.readLine()) != null) {
                                errorText.append(errorLine);
                            }
                        } catch (IOException e) {
                            // Not need to handle
                        }
                    }
                });
                errorDrain.start();
                String line;
                // readLine strips line terminators and the lines are appended with no separator,
                // so output "a\nb" comes back as "ab".
                while ((line = successResult.readLine()) != null) {
                    successMsg.append(line);
                }
                errorDrain.join();
            }
            result = process.waitFor();

        } catch (Exception e) {
            // Not need to handle
        } finally {
            // The three closes share one try, while destroy sits outside it and runs even if a
            // close throws.
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                // destroy is called even after a normal exit, which releases whatever the process
                // still holds.
                process.destroy();
            }
        }
        // Messages are null when needResultMsg was false or the run failed before reading, and
        // empty strings when the process ran but printed nothing.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
    }

    public static int[] getTable() {
        return table;
    }

    /**
     * 代表返回值的类
     */
    public static class CommandResult {
        /**
         * 成功与否的值，通常0表示成功，其它值表示失败
         */
        public int result;
        /**
         * 错误信息
         */
        public String errorMsg;
        /**
         * 成功信息
         */
        public String successMsg;

        /**
         * Leaves both messages null.
         */
        public CommandResult(int result) {
            this.result = result;
        }

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            // For example, CommandResult{result=0, successMsg='root', errorMsg=''}; null messages
            // print as 'null'.
            StringBuilder builder = new StringBuilder();
            builder.append("CommandResult{");
            builder.append("result=").append(result);
            builder.append(", successMsg='").append(successMsg).append('\'');
            builder.append(", errorMsg='").append(errorMsg).append('\'');
            builder.append('}');
            return builder.toString();
        }
    }
}
