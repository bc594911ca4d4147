package io.github.vellefen.cdkvalidatorcfnguard;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Properties for CfnGuardValidator.
 */
@software.amazon.jsii.Jsii(module = io.github.vellefen.cdkvalidatorcfnguard.$Module.class, fqn = "@vellefen/cdk-validator-cfnguard.CfnGuardValidatorProps")
@software.amazon.jsii.Jsii.Proxy(CfnGuardValidatorProps.Jsii$Proxy.class)
public interface CfnGuardValidatorProps extends software.amazon.jsii.JsiiSerializable {

    /**
     * Should AWS Control Tower rules be enabled?
     */
    default @Nullable java.lang.Boolean getControlTowerRulesEnabled() {
        // An implementation that does not override a getter leaves that property unset (null).
        return null;
    }

    /**
     * List of rules to disabled.
     */
    default @Nullable java.util.List<java.lang.String> getDisabledRules() {
        return null;
    }

    /**
     * Maximum buffer size in bytes.
     */
    default @Nullable java.lang.Number getMaxBuffer() {
        return null;
    }

    /**
     * List of rules to validate.
     */
    default @Nullable java.util.List<java.lang.String> getRules() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link CfnGuardValidatorProps}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link CfnGuardValidatorProps}
     */
    final class Builder implements software.amazon.jsii.Builder<CfnGuardValidatorProps> {
        java.lang.Boolean controlTowerRulesEnabled;
        java.util.List<java.lang.String> disabledRules;
        java.lang.Number maxBuffer;
        java.util.List<java.lang.String> rules;

        /**
         * Sets the value of {@link CfnGuardValidatorProps#getControlTowerRulesEnabled}
         * @param controlTowerRulesEnabled Should AWS Control Tower rules be enabled?
         * @return {@code this}
         */
        public Builder controlTowerRulesEnabled(java.lang.Boolean controlTowerRulesEnabled) {
            this.controlTowerRulesEnabled = controlTowerRulesEnabled;
            return this;
        }

        /**
         * Sets the value of {@link CfnGuardValidatorProps#getDisabledRules}
         * @param disabledRules List of rules to disabled.
         * @return {@code this}
         */
        public Builder disabledRules(java.util.List<java.lang.String> disabledRules) {
            this.disabledRules = disabledRules;
            return this;
        }

        /**
         * Sets the value of {@link CfnGuardValidatorProps#getMaxBuffer}
         * @param maxBuffer Maximum buffer size in bytes.
         * @return {@code this}
         */
        public Builder maxBuffer(java.lang.Number maxBuffer) {
            this.maxBuffer = maxBuffer;
            return this;
        }

        /**
         * Sets the value of {@link CfnGuardValidatorProps#getRules}
         * @param rules List of rules to validate.
         * @return {@code this}
         */
        public Builder rules(java.util.List<java.lang.String> rules) {
            this.rules = rules;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link CfnGuardValidatorProps}
         */
        @Override
        public CfnGuardValidatorProps build() {
            // Each call makes a new proxy from the builder's current fields. A later setter call
            // on the same builder does not change instances already built.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link CfnGuardValidatorProps}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements CfnGuardValidatorProps {
        private final java.lang.Boolean controlTowerRulesEnabled;
        private final java.util.List<java.lang.String> disabledRules;
        private final java.lang.Number maxBuffer;
        private final java.util.List<java.lang.String> rules;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            // Each property is read from the kernel once, here. The getters then return these
            // stored values without calling the kernel again.
            super(objRef);
            this.controlTowerRulesEnabled = Kernel.get(this, "controlTowerRulesEnabled", NativeType.forClass(java.lang.Boolean.class));
            this.disabledRules = Kernel.get(this, "disabledRules", NativeType.listOf(NativeType.forClass(java.lang.String.class)));
            this.maxBuffer = Kernel.get(this, "maxBuffer", NativeType.forClass(java.lang.Number.class));
            this.rules = Kernel.get(this, "rules", NativeType.listOf(NativeType.forClass(java.lang.String.class)));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            // Builder values are stored as given. Lists are kept by reference, so changing a list
            // after build() also changes what this struct returns and serializes.
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            this.controlTowerRulesEnabled = builder.controlTowerRulesEnabled;
            this.disabledRules = builder.disabledRules;
            this.maxBuffer = builder.maxBuffer;
            this.rules = builder.rules;
        }

        @Override
        public final java.lang.Boolean getControlTowerRulesEnabled() {
            return this.controlTowerRulesEnabled;
        }

        @Override
        public final java.util.List<java.lang.String> getDisabledRules() {
            return this.disabledRules;
        }

        @Override
        public final java.lang.Number getMaxBuffer() {
            return this.maxBuffer;
        }

        @Override
        public final java.util.List<java.lang.String> getRules() {
            return this.rules;
        }

        /**
         * Only non-null properties are written, so unset ones are left out of "data" rather than
         * sent as JSON null. The result has the shape {"$jsii.struct": {"fqn": ..., "data":
         * {...}}}.
         */
        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            if (this.getControlTowerRulesEnabled() != null) {
                data.set("controlTowerRulesEnabled", om.valueToTree(this.getControlTowerRulesEnabled()));
            }
            if (this.getDisabledRules() != null) {
                data.set("disabledRules", om.valueToTree(this.getDisabledRules()));
            }
            if (this.getMaxBuffer() != null) {
                data.set("maxBuffer", om.valueToTree(this.getMaxBuffer()));
            }
            if (this.getRules() != null) {
                data.set("rules", om.valueToTree(this.getRules()));
            }

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // This name must match the fqn in the @Jsii annotation so the kernel maps the data to
            // the right struct type.
            struct.set("fqn", om.valueToTree("@vellefen/cdk-validator-cfnguard.CfnGuardValidatorProps"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // The classes must match exactly, so another CfnGuardValidatorProps implementation
            // with the same values never equals this one.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            if (this.controlTowerRulesEnabled != null ? !this.controlTowerRulesEnabled.equals(that.controlTowerRulesEnabled) : that.controlTowerRulesEnabled != null) return false;
            if (this.disabledRules != null ? !this.disabledRules.equals(that.disabledRules) : that.disabledRules != null) return false;
            // Number.equals also compares the boxed type, so a maxBuffer of Integer 1 does not
            // equal one of Long 1.
            if (this.maxBuffer != null ? !this.maxBuffer.equals(that.maxBuffer) : that.maxBuffer != null) return false;
            return this.rules != null ? this.rules.equals(that.rules) : that.rules == null;
        }

        @Override
        public final int hashCode() {
            // Null fields count as 0, and each field is folded in with a factor of 31. This
            // matches equals, so equal proxies always give the same hash.
            int result = this.controlTowerRulesEnabled != null ? this.controlTowerRulesEnabled.hashCode() : 0;
            result = 31 * result + (this.disabledRules != null ? this.disabledRules.hashCode() : 0);
            result = 31 * result + (this.maxBuffer != null ? this.maxBuffer.hashCode() : 0);
            result = 31 * result + (this.rules != null ? this.rules.hashCode() : 0);
            return result;
        }
    }
}
