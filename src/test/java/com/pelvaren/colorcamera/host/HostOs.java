/*
 * Stands in for android.system.Os on the host: dup and lseek on this machine's file descriptors, which
 * Robolectric leaves undone (its dup gives null), so that ExifInterface reads and rewrites a photo
 * opened by descriptor. dup opens the descriptor's file again for reading (/proc/self/fd); lseek moves
 * the descriptor's position. On Android a stream made on a FileDescriptor leaves it open for its
 * owner; the JVM's closes it, so lseek marks the descriptor as one no stream closes (the JVM closes
 * it once it is unreachable).
 */
package com.pelvaren.colorcamera.host;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Os.class)
public class HostOs {

    static Field field(String name) throws ReflectiveOperationException {
        Field field = FileDescriptor.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Implementation
    protected static FileDescriptor dup(FileDescriptor fd) throws ErrnoException {
        try {
            return new RandomAccessFile("/proc/self/fd/" + field("fd").getInt(fd), "r").getFD();
        } catch (IOException | ReflectiveOperationException e) {
            throw new ErrnoException("dup", OsConstants.EBADF);
        }
    }

    @Implementation
    protected static long lseek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        try {
            FileChannel channel = new FileInputStream(fd).getChannel();
            long at = offset + (whence == OsConstants.SEEK_CUR ? channel.position() : whence == OsConstants.SEEK_END ? channel.size() : 0);
            channel.position(at);
            field("closed").setBoolean(fd, true);
            return at;
        } catch (IOException | ReflectiveOperationException e) {
            throw new ErrnoException("lseek", OsConstants.EBADF);
        }
    }
}
