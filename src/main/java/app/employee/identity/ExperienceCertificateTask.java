/*
 * Draws a one-page experience certificate with Android's PdfDocument, writes it into the app cache
 * and returns a content Uri for it. invoke builds a fresh copy through create and then runs
 * invokeSuspend, which does all the work in one pass with no suspension point. The captured
 * strings fill the header, body and signature. A blank GSTIN moves everything below the header up
 * by 16 points. The result is a FileProvider Uri, so the app's provider setup has to cover the
 * cache documents folder.
 */
package app.employee.identity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;

public final class ExperienceCertificateTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EmployeeIdentityActivity $employee;
    public final String $fileSuffix;
    public final String $certificateNumber;
    public final String $issuerName;
    public final String $gstin;
    public final String $employeeName;
    public final String $designation;
    public final String $joiningDate;
    public final String $issuedDate;

    public ExperienceCertificateTask(EmployeeIdentityActivity employeeIdentityActivity, String fileSuffix, String certificateNumber, String issuerName, String gstin, String employeeName, String designation, String joiningDate, String issuedDate, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$employee = employeeIdentityActivity;
        this.$fileSuffix = fileSuffix;
        this.$certificateNumber = certificateNumber;
        this.$issuerName = issuerName;
        this.$gstin = gstin;
        this.$employeeName = employeeName;
        this.$designation = designation;
        this.$joiningDate = joiningDate;
        this.$issuedDate = issuedDate;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the captured arguments onto a new continuation and ignores the scope
        // argument; the value returned by invokeSuspend is the Uri.
        return ((ExperienceCertificateTask)create(scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ExperienceCertificateTask(this.$employee, this.$fileSuffix, this.$certificateNumber, this.$issuerName, this.$gstin, this.$employeeName, this.$designation, this.$joiningDate, this.$issuedDate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            // The same suffix gives the same name, so a later run overwrites the earlier PDF; for
            // example, suffix 7 gives Experience_Certificate_7.pdf.
            String fileName = "Experience_Certificate_" + this.$fileSuffix + ".pdf";
            String issuedDate = this.$issuedDate;
            // issuedDate is printed twice, in the meta line and as the end of the service period,
            // so a null value stops the task with an exception here, before any drawing.
            kotlin.jvm.internal.Intrinsics.checkNotNull(issuedDate);
            Context context = this.$employee;
            String certificateNumber = this.$certificateNumber;
            String issuerName = this.$issuerName;
            String employeeName = this.$employeeName;
            String designation = this.$designation;
            String joiningDate = this.$joiningDate;
            PdfDocument document = new PdfDocument();
            // The page is 595 by 842 points; 297.5 below is half the width and is the x of every
            // centered line, and 52 and 543 are equal side margins.
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, 1).create());
            Canvas canvas = page.getCanvas();
            Paint titlePaint = new Paint(1);
            titlePaint.setColor(Color.parseColor("#E85D04"));
            titlePaint.setTextSize(22.0F);
            titlePaint.setFakeBoldText(true);
            Paint.Align align = Paint.Align.CENTER;
            titlePaint.setTextAlign(align);
            Paint headingPaint = new Paint(1);
            headingPaint.setColor(Color.parseColor("#1A1A2E"));
            headingPaint.setTextSize(19.0F);
            headingPaint.setFakeBoldText(true);
            headingPaint.setTextAlign(align);
            Paint smallPaint = new Paint(1);
            smallPaint.setColor(Color.parseColor("#6B7280"));
            smallPaint.setTextSize(10.0F);
            Paint bodyPaint = new Paint(1);
            bodyPaint.setColor(Color.parseColor("#1F2937"));
            bodyPaint.setTextSize(12.0F);
            Paint boldPaint = new Paint(1);
            boldPaint.setColor(Color.parseColor("#111827"));
            boldPaint.setTextSize(12.0F);
            boldPaint.setFakeBoldText(true);
            Paint linePaint = new Paint(1);
            linePaint.setColor(Color.parseColor("#E5E7EB"));
            linePaint.setStrokeWidth(1.2F);
            canvas.drawText(issuerName, 297.5F, 76.0F, titlePaint);
            String gstin = this.$gstin;
            String trimmedGstin;
            if (gstin != null) {
                trimmedGstin = kotlin.text.StringsKt.trim(gstin).toString();
            } else {
                trimmedGstin = null;
            }
            if (trimmedGstin == null) {
                trimmedGstin = "";
            }
            int length = trimmedGstin.length();
            float headerBottom = 92.0F;
            // The GSTIN line is drawn only when the trimmed value has text; null or
            // whitespace-only input leaves headerBottom at 92 instead of 108.
            if (length > 0) {
                // smallPaint is centered just for this line and then reset to left, because the
                // certificate number, issued date and signatory name drawn with it later are
                // left-aligned.
                smallPaint.setTextAlign(align);
                canvas.drawText("GSTIN: ".concat(trimmedGstin), 297.5F, 92.0F, smallPaint);
                smallPaint.setTextAlign(Paint.Align.LEFT);
                headerBottom = 108.0F;
            }
            float dividerY = headerBottom + 16.0F;
            canvas.drawLine(52.0F, dividerY, 543.0F, dividerY, linePaint);
            float titleY = dividerY + 34.0F;
            canvas.drawText("EXPERIENCE CERTIFICATE", 297.5F, titleY, headingPaint);
            float metaY = titleY + 30.0F;
            canvas.drawText("Certificate No.: ".concat(certificateNumber), 52.0F, metaY, smallPaint);
            canvas.drawText("Issued: ".concat(issuedDate), 410.0F, metaY, smallPaint);
            float lineY = metaY + 54.0F;
            // drawText does not wrap, so each of the four strings prints as exactly one line
            // whatever its length.
            Iterator iterator = kotlin.collections.CollectionsKt.listOf(new String[]{"This is to certify that " + employeeName + " has worked with " + issuerName,
                    "as " + designation + " from " + joiningDate + " to " + issuedDate + ".",
                    "During this period, the employee performed assigned responsibilities",
                    "with commitment and professionalism. We wish them continued success."}).iterator();
            // Lines are 26 apart, and lineY ends 26 past the last one: 242, 268, 294, 320, then
            // 346, which puts the signature line at 394.
            while (iterator.hasNext()) {
                canvas.drawText((String)iterator.next(), 52.0F, lineY, bodyPaint);
                lineY += 26.0F;
            }
            float signatureLineY = lineY + 48.0F;
            canvas.drawLine(52.0F, signatureLineY, 235.0F, signatureLineY, linePaint);
            float signatoryY = signatureLineY + 16.0F;
            canvas.drawText("Authorised Signatory", 52.0F, signatoryY, boldPaint);
            canvas.drawText(issuerName, 52.0F, signatoryY + 18.0F, smallPaint);
            // The footer rule and text sit at fixed heights 785 and 803, whatever height the body
            // reached.
            canvas.drawLine(52.0F, 785.0F, 543.0F, 785.0F, linePaint);
            smallPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("Generated through Acme Suite", 297.5F, 803.0F, smallPaint);
            document.finishPage(page);
            // mkdirs also returns false when the folder already exists, so its result is not
            // checked; a real failure shows up when the stream below is opened.
            File directory = new File(context.getCacheDir(), "documents");
            directory.mkdirs();
            File file = new File(directory, fileName);
            FileOutputStream stream = new FileOutputStream(file);
            try {
                document.writeTo(stream);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(stream, e);
                }
            }
            // The document is closed only after a successful write, and the Uri is built only
            // after that.
            stream.close();
            document.close();
            // The authority is the package name plus .fileprovider; getUriForFile throws if no
            // matching provider path covers the cache documents folder.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            return uri;
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged to the launching coroutine.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
