package io.github.vellefen.cdkvalidatorcfnguard;

import java.util.Collections;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Validation plugin using CFN Guard to check templates.
 */
@software.amazon.jsii.Jsii(module = io.github.vellefen.cdkvalidatorcfnguard.$Module.class, fqn = "@vellefen/cdk-validator-cfnguard.CfnGuardValidator")
public class CfnGuardValidator extends software.amazon.jsii.JsiiObject implements software.amazon.awscdk.IPolicyValidationPluginBeta1 {

    /**
     * Wraps an object that already exists in the kernel; no new kernel object is created.
     */
    protected CfnGuardValidator(final software.amazon.jsii.JsiiObjectRef objRef) {
        super(objRef);
    }

    protected CfnGuardValidator(final software.amazon.jsii.JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    public CfnGuardValidator(@Nullable final CfnGuardValidatorProps props) {
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        // The object is created on the kernel side from the argument array. Props may be null
        // here.
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[] { props });
    }

    public CfnGuardValidator() {
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        // Passes an empty argument array rather than one null props element, so props are omitted
        // instead of explicitly null.
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[] {  });
    }

    /**
     * Validate the constructs.
     */
    @Override
    public @NotNull software.amazon.awscdk.PolicyValidationPluginReportBeta1 validate(
            final @NotNull software.amazon.awscdk.IPolicyValidationContextBeta1 context) {
        // The check runs before the call reaches the kernel, so a null context fails in Java with
        // a NullPointerException naming "context".
        return Kernel.call(this, "validate", NativeType.forClass(software.amazon.awscdk.PolicyValidationPluginReportBeta1.class), new Object[] { Objects.requireNonNull(context, "context is required") });
    }

    @Override
    public @NotNull String getName() {
        return Kernel.get(this, "name", NativeType.forClass(String.class));
    }

    @Override
    public @Nullable java.util.List<String> getRuleIds() {
        // A null ruleIds from the kernel stays null rather than becoming an empty list. A present
        // list is wrapped as unmodifiable, so callers cannot change it.
        return java.util.Optional.ofNullable(Kernel.get(this, "ruleIds", NativeType.listOf(NativeType.forClass(String.class)))).map(Collections::unmodifiableList).orElse(null);
    }

    @Override
    public @Nullable String getVersion() {
        return Kernel.get(this, "version", NativeType.forClass(String.class));
    }

    /**
     * A fluent builder for {@link io.github.vellefen.cdkvalidatorcfnguard.CfnGuardValidator}.
     */
    public final static class Builder implements software.amazon.jsii.Builder<io.github.vellefen.cdkvalidatorcfnguard.CfnGuardValidator> {
        private CfnGuardValidatorProps.Builder props;

        /**
         * @return a new instance of {@link Builder}.
         */
        public static Builder create() {
            return new Builder();
        }

        private Builder() {
        }

        /**
         * Set a flag to turn on Control Tower rules to validate against.
         * <p>
         * @return {@code this}
         * @param controlTowerRulesEnabled Should AWS Control Tower rules be enabled?
         */
        public Builder controlTowerRulesEnabled(final @Nullable java.lang.Boolean controlTowerRulesEnabled) {
            this.props().controlTowerRulesEnabled(controlTowerRulesEnabled);
            return this;
        }

        /**
         * Array of cfn-guard rule names to disabled.
         * <p>
         * @return {@code this}
         * @param disabledRules List of rules to disabled.
         */
        public Builder disabledRules(final @Nullable java.util.List<java.lang.String> disabledRules) {
            this.props().disabledRules(disabledRules);
            return this;
        }

        /**
         * Set maximum buffer size (bytes) for cfn-guard output.
         * <p>
         * @return {@code this}
         * @param maxBuffer Maximum buffer size in bytes.
         */
        public Builder maxBuffer(final @Nullable java.lang.Number maxBuffer) {
            this.props().maxBuffer(maxBuffer);
            return this;
        }

        /**
         * Array of cfn-guard rules to validate against.
         * <p>
         * @return {@code this}
         * @param rules List of rules to validate.
         */
        public Builder rules(final @Nullable java.util.List<java.lang.String> rules) {
            this.props().rules(rules);
            return this;
        }

        /**
         * @return a newly built instance of {@link io.github.vellefen.cdkvalidatorcfnguard.CfnGuardValidator}.
         */
        @Override
        public io.github.vellefen.cdkvalidatorcfnguard.CfnGuardValidator build() {
            // The props are built here, so setter calls made after build() do not affect the
            // validator already returned.
            return new io.github.vellefen.cdkvalidatorcfnguard.CfnGuardValidator(
                this.props != null ? this.props.build() : null
            );
        }

        /**
         * Creates the props builder on the first setter call. If no setter is called, props stays
         * null, and build() then passes null props rather than an empty props object.
         */
        private CfnGuardValidatorProps.Builder props() {
            if (this.props == null) {
                this.props = new CfnGuardValidatorProps.Builder();
            }
            return this.props;
        }
    }
}
