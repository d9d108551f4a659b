/*
 * Accepts file names that start with prefix and end with suffix, ignoring the directory argument;
 * a null name is rejected.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixSuffixFileFilter implements FilenameFilter {
   public final String prefix;
   public final String suffix;

   public PrefixSuffixFileFilter(String prefix, String suffix) {
      this.prefix = prefix;
      this.suffix = suffix;
   }

   @Override
   public final boolean accept(File file, String fileName) {
      return fileName != null && fileName.startsWith(this.prefix) && fileName.endsWith(this.suffix);
   }
}
