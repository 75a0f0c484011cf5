package unnamed;

// Queries static flags of android.os.BuildExt through reflection.
public class FlymeBuildExt{

    public static ReflectResult<Boolean> isProductInternational() {
        // Each call resolves the class and method by name again; the outcome is wrapped in
        // ReflectResult.
        return ClassProvider.forName("android.os.BuildExt")
                .getMethod("isProductInternational", new Class[0]).invoke();
    }

    public static ReflectResult<Boolean> isFlymeRom() {
        return ClassProvider.forName("android.os.BuildExt")
                .getMethod("isFlymeRom", new Class[0]).invoke();
    }
}
