package com.Solrodor.Photo.Editor.and.Stickers.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * A folder that the editor writes its pictures to, by file name.
 */
public interface FileStorage {

    OutputStream getOutputStream(String name) throws FileNotFoundException;

    File getFile(String name);
}
