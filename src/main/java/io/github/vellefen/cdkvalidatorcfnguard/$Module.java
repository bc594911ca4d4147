/*
 * Registers this library with the jsii runtime. The constructor names the package, its version and
 * the bundled assembly archive, and getDependencies lists the AWS CDK and constructs modules this
 * one relies on. resolveClass maps each fully qualified jsii type name of this package to its Java
 * class.
 */
package io.github.vellefen.cdkvalidatorcfnguard;

import java.util.Arrays;
import java.util.List;

import software.amazon.jsii.JsiiModule;

/**
 * The jsii module of this library: names the bundle that the jsii kernel loads behind the given classes.
 */
@software.amazon.jsii.Internal
public final class $Module extends JsiiModule {
    public $Module() {
        super("@vellefen/cdk-validator-cfnguard", "0.1.0", $Module.class, "cdk-validator-cfnguard@0.1.0.jsii.tgz");
    }

    @Override
    public List<Class<? extends JsiiModule>> getDependencies() {
        return Arrays.asList(software.amazon.awscdk.$Module.class, software.constructs.$Module.class);
    }

    @Override
    protected Class<?> resolveClass(final String fqn) throws ClassNotFoundException {
        switch (fqn) {
            case "@vellefen/cdk-validator-cfnguard.CfnGuardValidator": return io.github.vellefen.cdkvalidatorcfnguard.CfnGuardValidator.class;
            case "@vellefen/cdk-validator-cfnguard.CfnGuardValidatorProps": return io.github.vellefen.cdkvalidatorcfnguard.CfnGuardValidatorProps.class;
            // Any name other than the two types of this package fails with ClassNotFoundException
            // rather than returning null.
            default: throw new ClassNotFoundException("Unknown JSII type: " + fqn);
        }
    }
}
