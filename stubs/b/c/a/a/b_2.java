// Small working replacement for the root-shell library that the app uses under shrunk names:
// g.a() tells whether a root shell is had, g.a(String[]) runs commands in it through su.
package b.c.a.a;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class b_2 {

    public static class g {

        /** Whether su gives a shell running as root (uid 0). */
        public static boolean a() {
            List<String> output = a(new String[]{"id"});
            if (output == null) {
                return false;
            }
            for (String line : output) {
                if (line.contains("uid=0")) {
                    return true;
                }
            }
            return false;
        }

        /** Runs the commands in a su shell; returns its output lines, or null when su fails. */
        public static List<String> a(String[] commands) {
            try {
                Process process = new ProcessBuilder("su").redirectErrorStream(true).start();
                try (Writer in = new OutputStreamWriter(process.getOutputStream())) {
                    for (String command : commands) {
                        in.write(command + "\n");
                    }
                    in.write("exit\n");
                }
                List<String> output = new ArrayList<>();
                BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    output.add(line);
                }
                return process.waitFor() == 0 ? output : null;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
