package io.github.vellefen.cdkvalidatorcfnguard;

import java.util.Arrays;
import java.util.List;

import software.amazon.awscdk.App;
import software.amazon.awscdk.AppProps;
import software.amazon.awscdk.Stack;
import software.amazon.awscdk.services.s3.CfnBucket;

/**
 * The example: a CDK app whose two S3 buckets the validator checks at synth. Its arguments, if any, are rule paths.
 */
public final class ExampleApp {
    public static void main(final String[] args) {
        App app = new App(AppProps.builder()
                .policyValidationBeta1(List.of(CfnGuardValidator.Builder.create()
                        .rules(args.length > 0 ? Arrays.asList(args) : null)
                        .build()))
                .build());
        addBuckets(new Stack(app, "ExampleStack"));
        app.synth();
    }

    /** A bucket with block public access settings and server access logging, BlockedBucket, and one with neither, OpenBucket. */
    static void addBuckets(final Stack stack) {
        CfnBucket.Builder.create(stack, "BlockedBucket")
                .publicAccessBlockConfiguration(CfnBucket.PublicAccessBlockConfigurationProperty.builder()
                        .blockPublicAcls(true).blockPublicPolicy(true).ignorePublicAcls(true).restrictPublicBuckets(true)
                        .build())
                .loggingConfiguration(CfnBucket.LoggingConfigurationProperty.builder().build())
                .build();
        // No properties at all, so this bucket is the one the checks report.
        new CfnBucket(stack, "OpenBucket");
    }
}
