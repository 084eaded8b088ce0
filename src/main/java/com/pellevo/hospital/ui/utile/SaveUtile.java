/*
 * Keeps one boolean flag per push type in DataSave. getPushState reads a flag and then clears it,
 * so each saved true is reported only once.
 */
package com.pellevo.hospital.ui.utile;

public class SaveUtile {
    public static void pushId(String type) {
        DataSave.saveData(type, true);
    }

    public static void pushId(String type, boolean b) {
        DataSave.saveData(type, b);
    }

    public static boolean getPushState(String type) {
        String read = DataSave.readData(type);
        boolean is = "true".equals(read);
        if (is) {
            DataSave.saveData(type, false);
        }
        return is;
    }
}
