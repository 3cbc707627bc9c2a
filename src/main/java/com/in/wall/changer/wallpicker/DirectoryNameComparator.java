/*
 * Compares File entries by their names to order the directory picker's list.
 */
package com.in.wall.changer.wallpicker;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the picker's folders by name, ignoring case, with the ".." entry first.
 */
class DirectoryNameComparator implements Comparator {
    final DirectoryPickerDialog dialog;

    DirectoryNameComparator(DirectoryPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int compare(Object o1, Object o2) {
        String name1 = ((File) o1).getName();
        String name2 = ((File) o2).getName();
        if (name1.equals("..") || name2.equals("..")) {
            // Whichever side is ".." comes first. ("..", "A") gives -1, ("A", "..") gives 1, and
            // two ".." entries give 0.
            return name1.equals("..") ? (name2.equals("..") ? 0 : -1) : 1;
        }
        return name1.compareToIgnoreCase(name2);
    }
}
