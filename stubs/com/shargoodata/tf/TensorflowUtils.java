// Stand-in for the vendor's native TensorFlow model runtime (com.shargoodata.tf, not public): a plain
// stand-in with no network inside. A "model file" here is a text file of recorded model outputs, one
// "mode:v1,v2,..." line per output; runSession checks the image and returns the next output recorded
// for that mode in the open model (cycling), as the real runtime would return the network's output.
package com.shargoodata.tf;

import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TensorflowUtils {
    private static final Map<String, Integer> TURNS = new HashMap<>();
    private String modelPath;
    private Map<Integer, List<String>> outputs;

    /** 0 = opened, -1 = no readable model at that path. */
    public synchronized int openSession(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        Map<Integer, List<String>> read = new HashMap<>();
        try {
            for (String line : Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    read.computeIfAbsent(Integer.parseInt(line.substring(0, colon).trim()), k -> new ArrayList<>())
                            .add(line.substring(colon + 1).trim());
                }
            }
        } catch (Exception e) {
            return -1;
        }
        modelPath = path;
        outputs = read;
        return 0;
    }

    /** Comma-separated outputs of the open model for this mode, or "" when no session or no image. */
    public synchronized String runSession(String base64Image, int mode) {
        if (outputs == null || base64Image == null || Base64.decode(base64Image, Base64.DEFAULT).length == 0) {
            return "";
        }
        List<String> list = outputs.get(mode);
        if (list == null || list.isEmpty()) {
            return "";
        }
        synchronized (TURNS) {
            String key = modelPath + "#" + mode;
            int turn = TURNS.getOrDefault(key, 0);
            TURNS.put(key, turn + 1);
            return list.get(turn % list.size());
        }
    }

    public synchronized int closeSession() {
        int result = outputs == null ? -1 : 0;
        outputs = null;
        modelPath = null;
        return result;
    }
}
