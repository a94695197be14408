// Stand-in for the app's theme server (not the real one): builds its password-protected zips.
package stubserver;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class ZipMaker {

    private ZipMaker() {
    }

    /**
     * An AES-256 encrypted zip of the regular files directly inside folder, each stored at the top
     * of the zip under its own name (so it extracts to folder/name.png, as the app reads it).
     */
    static byte[] zipFolder(Path folder, char[] password) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.list(folder)) {
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        if (files.isEmpty()) throw new IOException("nothing to zip in " + folder);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes, password)) {
            for (Path f : files) {
                ZipParameters p = new ZipParameters();
                p.setFileNameInZip(f.getFileName().toString());
                p.setCompressionMethod(CompressionMethod.DEFLATE);
                p.setEncryptFiles(true);
                p.setEncryptionMethod(EncryptionMethod.AES);
                p.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
                p.setLastModifiedFileTime(Files.getLastModifiedTime(f).toMillis());
                zip.putNextEntry(p);
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
