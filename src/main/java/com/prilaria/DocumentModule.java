/*
 * Exports a local file to a place the user picks through the system's document-creation screen,
 * reporting success through a React Native promise. exportFile stores the file and promise in
 * fields, builds an ACTION_CREATE_DOCUMENT intent with a MIME type guessed from the file extension
 * and the file's own name suggested, registers a result listener, and starts the activity. When
 * the result arrives, the listener copies the file's bytes to the returned document URI and
 * resolves the promise with true or false. It then unregisters itself. Because the file and
 * promise are single fields, a second export started before the first result arrives replaces
 * both.
 */
package com.prilaria;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

@ReactModule(name = DocumentModule.NAME)
public class DocumentModule extends NativeDocumentSpec {
    public static final String NAME = "Document";

    /**
     * Lets the result listener tell this module's create-document result apart from other activity
     * results.
     */
    private static final int REQUEST_CODE_CREATE_DOCUMENT = 9999;
    private File mFile;
    private Promise mPromise;
    private final ReactApplicationContext mReactContext;

    public DocumentModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void exportFile(String filePath, Promise promise) {
        Log.d("FileHelper", "filePath = " + filePath);
        mFile = new File(filePath);
        this.mPromise = promise;
        String fileName = mFile.getName();
        // The extension is taken from the file's URI and mapped to a MIME type:
        // "/data/notes/report.pdf" gives "pdf", which maps to "application/pdf".
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(mFile).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_TITLE, fileName);

        // Without a foreground activity the picker cannot be shown, so the promise resolves false
        // at once and no listener is registered.
        if (getCurrentActivity() != null) {
            // Registered just before launching, so the listener only sees results that follow this
            // request; it removes itself once it has handled a result.
            mReactContext.addActivityEventListener(activityEventListener);
            getCurrentActivity().startActivityForResult(intent, REQUEST_CODE_CREATE_DOCUMENT);
        } else {
            promise.resolve(false);
        }
    }

    private void writeContentToFile(Uri documentUri) {
        if (getCurrentActivity() != null) {
            try {
                OutputStream outputStream = getCurrentActivity().getContentResolver().openOutputStream(documentUri);
                if (outputStream != null) {
                    FileInputStream inputStream = new FileInputStream(mFile);
                    // Reads the whole file into one buffer sized from its length, then writes that
                    // buffer to the chosen document in a single call.
                    byte[] buffer = new byte[(int) mFile.length()];
                    inputStream.read(buffer);
                    inputStream.close();

                    outputStream.write(buffer);
                    outputStream.close();
                    mPromise.resolve(true);
                }
            } catch (IOException e) {
                e.printStackTrace();
                mPromise.resolve(false);
            }
        }
    }

    private final ActivityEventListener activityEventListener = new ActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // An OK result with a URI writes the file; an OK result without a URI, or a cancelled
            // request, resolves false.
            if (requestCode == REQUEST_CODE_CREATE_DOCUMENT && resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri documentUri = data.getData();
                    writeContentToFile(documentUri);
                } else {
                    mPromise.resolve(false);
                }
            } else if (requestCode == REQUEST_CODE_CREATE_DOCUMENT) {
                mPromise.resolve(false);
            }
            // The listener is removed after any activity result, including results for other
            // request codes.
            mReactContext.removeActivityEventListener(activityEventListener);
        }

        // Required by the listener interface; new intents play no part in the export.
        @Override
        public void onNewIntent(Intent intent) {
        }
    };
}
