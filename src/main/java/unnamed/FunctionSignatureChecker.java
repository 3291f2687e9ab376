/*
 * Validates Kotlin operator functions against a fixed rule table. Each rule maps an operator name,
 * or a collection of names, to checks on member kind, parameter count, defaults and varargs, and
 * return or property type, with an extra check for set, equals and inc/dec. getRules exposes that
 * table. The static problem methods inspect one FunctionDecl and return an error message, or null
 * when it passes; receiverTypeProblem reaches isCompatibleReceiver through the singleton.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

public final class FunctionSignatureChecker extends ChecksBase
{
	/**
	 * Built once in the static initializer and shared by every caller of getRules.
	 */
	public static final List rules;
	
	public static final FunctionSignatureChecker INSTANCE;
	
	@Override
	public List getRules() {
		return FunctionSignatureChecker.rules;
	}
	
	/**
	 * The check methods forward to the final problem methods and keep their null-on-success
	 * contract.
	 */
	public static String checkLastParameter(final FunctionDecl function) {
		return lastParameterProblem(function);
	}
	
	public static String checkEqualsOverride(final FunctionDecl function) {
		return equalsOverrideProblem(function);
	}
	
	public static String checkReceiverType(final FunctionDecl function) {
		return receiverTypeProblem(function);
	}
	
	public static final String lastParameterProblem(final FunctionDecl function) {
		final List valueParams = function.getValueParams();
		final ValueParam last = (ValueParam)ListQueries.lastOrNull(valueParams);
		// Passes only when a last parameter exists, has no declared default and is not vararg; an
		// empty parameter list fails. Example: (a: Int, b: Int = 0) fails because b has a default.
		if (!(last != null && !DeclarationUtils.declaresDefaultValue(last) && last.getVarargElementType() == null)) {
			return "last parameter should not have a default value or be a vararg";
		}
		return null;
	}
	
	public static final String equalsOverrideProblem(final FunctionDecl function) {
		final Declaration container = function.getContainingDeclaration();
		boolean satisfied = true;
		// Satisfied when the containing declaration passes isAnyDeclaration, when any overridden
		// function's container does, or, failing both, when OverrideUtils.isEqualsOverride accepts
		// the function. An empty override list goes straight to that last test.
		decided: {
			if (!isAnyDeclaration(container)) {
				final Iterable iterable = (Iterable)function.getOverriddenFunctions();
				scanDone: {
					if (!((Collection)iterable).isEmpty()) {
						final Iterator iterator = iterable.iterator();
						// Running out of overrides without a match breaks to the isEqualsOverride
						// test; a match breaks out of decided with satisfied still true.
						do {
							if (!iterator.hasNext()) {
								break scanDone;
							}
						} while (!isAnyDeclaration(((FunctionDecl)iterator.next()).getContainingDeclaration()));
						break decided;
					}
				}
				if (!OverrideUtils.isEqualsOverride(function)) {
					satisfied = false;
				}
			}
		}
		if (!satisfied) {
			final StringBuilder sb = new StringBuilder("must override ''equals()'' in Any");
			final Declaration ownerDeclaration = function.getContainingDeclaration();
			// Value classes get an extra hint in the message, naming an equals whose parameter is
			// the class's default type with star projection, rendered by the renderer below.
			if (ValueClassUtils.isValueClass(ownerDeclaration)) {
				final kotlin.reflect.jvm.internal.impl.renderer.b renderer = kotlin.reflect.jvm.internal.impl.renderer.b.j;
				final Declaration classDeclaration = function.getContainingDeclaration();
				final SimpleTypeRef defaultType = ((ClassDecl)classDeclaration).getDefaultType();
				sb.append(" or define ''equals(other: " + renderer.S(TypeUtils.starProjection(defaultType)) + "): Boolean''");
			}
			final String string = sb.toString();
			return string;
		}
		return null;
	}
	
	/**
	 * False for any container that is not a ClassDecl; class declarations are passed on to
	 * KotlinBuiltIns.b0.
	 */
	public static final boolean isAnyDeclaration(final Declaration declaration) {
		return declaration instanceof ClassDecl && KotlinBuiltIns.b0((ClassDecl)declaration);
	}
	
	public static final String receiverTypeProblem(final FunctionDecl function) {
		ReceiverParam receiver;
		// An extension receiver takes precedence; the dispatch receiver is used only when there is
		// none.
		if ((receiver = function.getExtensionReceiver()) == null) {
			receiver = function.getDispatchReceiver();
		}
		// The singleton is needed because isCompatibleReceiver is an instance method.
		final FunctionSignatureChecker instance = FunctionSignatureChecker.INSTANCE;
		boolean satisfied = false;
		// No receiver at all fails. A null return type is never treated as a subtype, leaving
		// isCompatibleReceiver as the only way to pass.
		if (receiver != null) {
			final TypeRef returnType = function.getReturnType();
			boolean subtype;
			if (returnType != null) {
				final TypeRef type = receiver.getType();
				subtype = TypeUtils.isSubtypeOf(returnType, type);
			} else {
				subtype = false;
			}
			if (subtype || instance.isCompatibleReceiver(function, receiver)) {
				satisfied = true;
			}
		}
		if (!satisfied) {
			return "receiver must be a supertype of the return type";
		}
		return null;
	}
	
	/**
	 * Fallback for expect classes: accepts only when the receiver value is a ClassReceiverValue of
	 * an expect class whose identity resolves, in that class's module, to a TypeAliasDecl, and the
	 * return type is a subtype of that alias's expanded type. Any earlier miss returns false.
	 */
	public final boolean isCompatibleReceiver(final FunctionDecl function, final ReceiverParam receiver) {
		final ReceiverValue value = receiver.getValue();
		if (!(value instanceof ClassReceiverValue)) {
			return false;
		}
		final ClassDecl classDecl = ((ClassReceiverValue)value).getClassDecl();
		if (!classDecl.isExpect()) {
			return false;
		}
		final ClassIdentity identity = DeclarationUtils.classIdentityOf(classDecl);
		if (identity == null) {
			return false;
		}
		final Classifier classifier = ModuleLookups.findClassifier(DeclarationUtils.moduleOf(classDecl), identity);
		TypeAliasDecl alias;
		if (classifier instanceof TypeAliasDecl) {
			alias = (TypeAliasDecl)classifier;
		} else {
			alias = null;
		}
		if (alias == null) {
			return false;
		}
		final TypeRef returnType = function.getReturnType();
		return returnType != null && TypeUtils.isSubtypeOf(returnType, alias.getExpandedType());
	}

    static {
        // INSTANCE is assigned before the table, so it is non-null by the time rules exists.
        INSTANCE = new FunctionSignatureChecker();
        // Parameter counts: GET at least 1, SET at least 2, GET_VALUE at least 2, SET_VALUE at
        // least 3, PROVIDE_DELEGATE exactly 2. EQUALS alone is member-only, and INC and DEC share
        // one rule with IncDecRuleCheck. Rules without an extra check use the five-argument
        // constructor with null in its place.
        final CheckRule[] value = {new CheckRule(OperatorNames.GET, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, new ParamCountCheck.AtLeast(1) }, null, 4, null), new CheckRule(OperatorNames.SET, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, new ParamCountCheck.AtLeast(2) }, SetRuleCheck.INSTANCE), new CheckRule(OperatorNames.GET_VALUE, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, NoDefaultOrVarargCheck.INSTANCE, new ParamCountCheck.AtLeast(2), PropertyTypeCheck.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.SET_VALUE, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, NoDefaultOrVarargCheck.INSTANCE, new ParamCountCheck.AtLeast(3), PropertyTypeCheck.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.PROVIDE_DELEGATE, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, NoDefaultOrVarargCheck.INSTANCE, new ParamCountCheck.Exactly(2), PropertyTypeCheck.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.INVOKE, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.CONTAINS, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ParamCountCheck.SingleParam.INSTANCE, NoDefaultOrVarargCheck.INSTANCE, ReturnTypeCheck.ReturnsBoolean.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.ITERATOR, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ParamCountCheck.NoParams.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.NEXT, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ParamCountCheck.NoParams.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.HAS_NEXT, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ParamCountCheck.NoParams.INSTANCE, ReturnTypeCheck.ReturnsBoolean.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.RANGE_TO, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ParamCountCheck.SingleParam.INSTANCE, NoDefaultOrVarargCheck.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.RANGE_UNTIL, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ParamCountCheck.SingleParam.INSTANCE, NoDefaultOrVarargCheck.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.EQUALS, new Check[] { MemberKindCheck.MemberOnly.INSTANCE }, EqualsRuleCheck.INSTANCE), new CheckRule(OperatorNames.COMPARE_TO, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ReturnTypeCheck.ReturnsInt.INSTANCE, ParamCountCheck.SingleParam.INSTANCE, NoDefaultOrVarargCheck.INSTANCE }, null, 4, null), new CheckRule((Collection)OperatorNames.BINARY_OPERATIONS, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ParamCountCheck.SingleParam.INSTANCE, NoDefaultOrVarargCheck.INSTANCE }, null, 4, null), new CheckRule((Collection)OperatorNames.UNARY_OPERATIONS, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ParamCountCheck.NoParams.INSTANCE }, null, 4, null), new CheckRule(ListUtils.listOf(new Identifier[] { OperatorNames.INC, OperatorNames.DEC }), new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE }, IncDecRuleCheck.INSTANCE), new CheckRule((Collection)OperatorNames.ASSIGNMENT_OPERATIONS, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ReturnTypeCheck.ReturnsUnit.INSTANCE, ParamCountCheck.SingleParam.INSTANCE, NoDefaultOrVarargCheck.INSTANCE }, null, 4, null), new CheckRule(OperatorNames.COMPONENT_PATTERN, new Check[] { MemberKindCheck.MemberOrExtension.INSTANCE, ParamCountCheck.NoParams.INSTANCE }, null, 4, null) };
        rules = ListUtils.listOf(value);
    }
}
