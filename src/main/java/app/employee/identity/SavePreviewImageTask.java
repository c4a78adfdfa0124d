package app.employee.identity;

import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the given bytes to a .jpg file under cache/identity-previews and returns that File.
 */
public final class SavePreviewImageTask extends j6.h implements p6.p_2 {
    public final EmployeeIdentityActivity $employee;
    public final String $name;
    public final byte[] $bytes;

    public SavePreviewImageTask(EmployeeIdentityActivity employeeIdentityActivity, String string, byte[] byArray, h6.e_2 continuation) {
        super(2, continuation);
        this.$employee = employeeIdentityActivity;
        this.$name = string;
        this.$bytes = byArray;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((SavePreviewImageTask)this.i((h6.e_2)continuation, scope)).k(d6.k_2.a);
    }

    @Override
    public final h6.e_2 i(h6.e_2 continuation, Object value) {
        return new SavePreviewImageTask(this.$employee, this.$name, this.$bytes, continuation);
    }

    @Override
    public final Object k(Object object) {
        try {
            a.a_2.T(object);
            EmployeeIdentityActivity employeeIdentityActivity = this.$employee;
            File directory = new File(employeeIdentityActivity.getCacheDir(), "identity-previews");
            // The mkdirs result is ignored. An existing directory is fine, and a failed create
            // surfaces as an exception from the stream.
            directory.mkdirs();
            // For id 42 and name front this gives employee_42_front.jpg. The same id and name
            // replace the earlier preview.
            File file = new File(directory, "employee_" + employeeIdentityActivity.employeeId + "_" + this.$name + ".jpg");
            byte[] bytes = this.$bytes;
            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(bytes);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    n3.a_2.o(stream, e);
                }
            }
            stream.close();
            return file;
        } catch (Throwable thrown) {
            // Any failure, checked or not, reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
