/*
 * Writes a byte array to a .jpg file in the app cache and returns that File. invoke builds a copy
 * through create and runs invokeSuspend, which completes in one pass without suspending.
 */
package app.employee.identity;

import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class SavePreviewImageTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EmployeeIdentityActivity $employee;
    public final String $name;
    public final byte[] $bytes;

    public SavePreviewImageTask(EmployeeIdentityActivity employeeIdentityActivity, String string, byte[] byArray, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$employee = employeeIdentityActivity;
        this.$name = string;
        this.$bytes = byArray;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SavePreviewImageTask)create(scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SavePreviewImageTask(this.$employee, this.$name, this.$bytes, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            kotlin.ResultKt.throwOnFailure(object);
            EmployeeIdentityActivity employeeIdentityActivity = this.$employee;
            File directory = new File(employeeIdentityActivity.getCacheDir(), "identity-previews");
            // A false result from mkdirs is ignored because it also happens when the folder
            // already exists; real failures surface when the stream opens.
            directory.mkdirs();
            // The name joins the activity's employeeId and the given name; for example, employee
            // 42 and name front give employee_42_front.jpg, and saving the same pair again
            // overwrites the earlier file.
            File file = new File(directory, "employee_" + employeeIdentityActivity.employeeId + "_" + this.$name + ".jpg");
            byte[] bytes = this.$bytes;
            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(bytes);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(stream, e);
                }
            }
            stream.close();
            return file;
        } catch (Throwable thrown) {
            // Failures reach the caller as the original exception, a checked IOException included.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
