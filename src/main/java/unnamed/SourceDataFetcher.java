/*
 * Supplies data for one of three source types chosen by sourceType. Type 0 resolves a content Uri
 * kept in data to a File through a Context kept in source. Type 1 turns a byte array into an
 * InputStream or ByteBuffer according to the encoder's type. Any other type opens a stream from a
 * String path and keeps it in data so that cleanup can close it. loadData delivers the result or
 * the failure through the callback, and getDataClass reports what that result will be.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SourceDataFetcher implements DataFetcher {
   /**
    * Only the _data column is requested when a Uri is resolved to a file path.
    */
   public static final String[] DATA_PROJECTION = new String[]{"_data"};
   public final int sourceType;
   public final Object source;
   public Object data;

   public SourceDataFetcher(Object source, int sourceType, Object data) {
      this.sourceType = sourceType;
      this.source = source;
      this.data = data;
   }

   /**
    * Type 2 makes every switch take its default branch; data stays null until loadData opens the
    * stream.
    */
   public SourceDataFetcher(String source, StreamFactory streamFactory) {
      this.sourceType = 2;
      this.source = source;
   }

   @Override
   public final Class getDataClass() {
      switch (this.sourceType) {
         case 0:
            return File.class;
         case 1:
            // For type 1 the data class comes from the encoder kept in data.
            return ((MultiTypeEncoder)this.data).getDataClass();
         default:
            return InputStream.class;
      }
   }

   @Override
   public final void cleanup() {
      switch (this.sourceType) {
         case 0:
            break;
         case 1:
            break;
         default:
            // Closes the stream that loadData stored in data, if it opened one; a failure to close
            // is ignored.
            try {
               if (this.data != null) ((ByteArrayInputStream)this.data).close();
            } catch (IOException ioException) {
            }
      }
   }

   @Override
   public final void cancel() {
      switch (this.sourceType) {
         default:
            break;
      }
   }

   @Override
   public final void loadData(FetchPriority priority, FetchCallback callback) {
      switch (this.sourceType) {
         case 0:
            // For type 0, source is a Context and data is the Uri to resolve; a null cursor or an
            // empty result leaves path null.
            Cursor cursor = ((Context) this.source).getContentResolver()
                  .query((Uri) this.data, DATA_PROJECTION, null, null, null);
            String path = null;
            if (cursor != null) {
               try {
                  if (cursor.moveToFirst()) {
                     // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                     // missing, and that exception is not caught here.
                     path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                  }
               } finally {
                  // Closed in finally, so the cursor is released even if reading the row throws.
                  cursor.close();
               }
            }
            // TextUtils.isEmpty covers both a null and an empty path; either one is reported to
            // the callback as a FileNotFoundException.
            if (TextUtils.isEmpty(path)) {
               callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + this.data));
            } else {
               callback.onDataReady(new File(path));
            }
            return;
         case 1:
            MultiTypeEncoder encoder = (MultiTypeEncoder)this.data;
            byte[] bytes = (byte[]) this.source;
            Object rv;
            switch (encoder.type) {
               default:
                  rv = new ByteArrayInputStream(bytes);
                  break;
               // Encoder type 8 gets a ByteBuffer that wraps the same array without copying it;
               // every other type gets a ByteArrayInputStream.
               case 8:
                  rv = ByteBuffer.wrap(bytes);
            }
            callback.onDataReady(rv);
            return;
         default:
            Object obj = this.source;
            try {
               // The opened stream is stored before the callback so that cleanup can close it;
               // only IllegalArgumentException is turned into a load failure, and other exceptions
               // propagate.
               obj = StreamFactory.open((String)obj);
               this.data = obj;
               callback.onDataReady(obj);
            } catch (IllegalArgumentException exception) {
               callback.onLoadFailed(exception);
            }
      }
   }

   @Override
   public final int getDataSource() {
      // Every source type returns 1.
      switch (this.sourceType) {
         case 0:
            return 1;
         case 1:
            return 1;
         default:
            return 1;
      }
   }
}
