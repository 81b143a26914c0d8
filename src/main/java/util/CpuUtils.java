package util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

/** Reads the CPU core count and numbers out of the kernel's CPU files. */
public final class CpuUtils {
    /** Matches the per-core folders cpu0, cpu1, ... of /sys/devices/system/cpu. */
    public static final FileFilter cpuFilter = new FileFilter() {
        private final Pattern core = Pattern.compile("cpu[0-9]+");

        @Override
        public boolean accept(File file) {
            return core.matcher(file.getName()).matches();
        }
    };

    private CpuUtils() {
    }

    /** Core count from a range file such as "0-7" (gives 8); -1 when it can't be read. */
    public static int readCoreCount(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            if (line == null || !line.matches("0-[\\d]+$")) {
                return -1;
            }
            return Integer.parseInt(line.substring(2)) + 1;
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }

    /** The first number after index pos in bytes, e.g. "cpu MHz\t: 2400.000" gives 2400; -1 if none. */
    public static int extractNumber(int pos, byte[] bytes) {
        int i = pos;
        while (i < bytes.length && bytes[i] != '\n') {
            if (Character.isDigit(bytes[i])) {
                int end = i + 1;
                while (end < bytes.length && Character.isDigit(bytes[end])) {
                    end++;
                }
                return Integer.parseInt(new String(bytes, i, end - i));
            }
            i++;
        }
        return -1;
    }
}
