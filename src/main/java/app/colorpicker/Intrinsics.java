package app.colorpicker;

// The short names that the compiled app gives kotlin's null checks
final class Intrinsics {
	// checkNotNullParameter
	static void f(Object value, String name) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
	}

	// checkNotNullExpressionValue
	static void b(Object value, String expression) {
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
	}
}
