/*
 * Tests CfnGuardValidator in two ways: through a full CDK synth that writes a JSON validation
 * report, and by calling validate directly on a one-bucket template. Each test gets a fresh JUnit
 * temp directory, and context() writes its template there, so it must be called inside a test. The
 * expected plugin version is read from the module itself. Failure cases check that cfn-guard
 * errors and a null context surface as exceptions instead of reports.
 */
package io.github.vellefen.cdkvalidatorcfnguard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import software.amazon.awscdk.App;
import software.amazon.awscdk.AppProps;
import software.amazon.awscdk.IPolicyValidationContextBeta1;
import software.amazon.awscdk.PolicyValidationPluginReportBeta1;
import software.amazon.awscdk.PolicyViolatingResourceBeta1;
import software.amazon.awscdk.PolicyViolationBeta1;
import software.amazon.awscdk.Stack;

class CfnGuardValidatorTest {
    /**
     * The version is taken from the jsii module so the assertions follow whatever version the
     * module declares instead of a literal.
     */
    private static final String VERSION = new $Module().getModuleVersion();

    @TempDir
    Path dir;

    /** A template with one bucket that has server access logging and no block public access settings. */
    private IPolicyValidationContextBeta1 context() throws Exception {
        // The bucket has an empty LoggingConfiguration and no PublicAccessBlockConfiguration, so
        // the tests below expect exactly one violation, CT_S3_PR_1.
        Path template = Files.writeString(dir.resolve("template.json"),
                "{\"Resources\": {\"OpenBucket\": {\"Type\": \"AWS::S3::Bucket\", \"Properties\": {\"LoggingConfiguration\": {}}}}}");
        // The lambda implements the context's single abstract method, returning the one template
        // path, which the violating resource's template path is later compared with.
        return () -> List.of(template.toString());
    }

    @Test
    void synthWritesJsonReportOfViolations() throws Exception {
        // The validationReportJson context flag makes synth write policy-validation-report.json
        // into the outdir, and the test reads that file back.
        App app = new App(AppProps.builder()
                .outdir(dir.toString())
                .context(Map.of("@aws-cdk/core:validationReportJson", true))
                .policyValidationBeta1(List.of(new CfnGuardValidator()))
                .build());
        // Of the two buckets ExampleApp adds, only OpenBucket lacks the settings, hence the single
        // violating construct path Stack/OpenBucket.
        ExampleApp.addBuckets(new Stack(app, "Stack"));
        app.synth();

        // Only the first plugin report is read, since exactly one validator is registered.
        JsonNode report = new ObjectMapper().readTree(dir.resolve("policy-validation-report.json").toFile()).get("pluginReports").get(0);
        assertEquals("failure", report.get("summary").get("status").asText());
        JsonNode violation = report.get("violations").get(0);
        assertEquals("CT_S3_PR_1", violation.get("ruleName").asText());
        assertEquals(1, violation.get("violatingConstructs").size());
        assertEquals("Stack/OpenBucket", violation.get("violatingConstructs").get(0).get("constructPath").asText());
    }

    @Test
    void validateReportsViolationsUnlessDisabled() throws Exception {
        IPolicyValidationContextBeta1 context = context();
        // Default props include the Control Tower rules, which is where CT_S3_PR_1 comes from.
        PolicyValidationPluginReportBeta1 report = CfnGuardValidator.Builder.create().build().validate(context);
        assertFalse(report.getSuccess());
        assertEquals(VERSION, report.getPluginVersion());
        assertEquals(1, report.getViolations().size());
        PolicyViolationBeta1 violation = report.getViolations().get(0);
        assertEquals("CT_S3_PR_1", violation.getRuleName());
        PolicyViolatingResourceBeta1 resource = violation.getViolatingResources().get(0);
        assertEquals("OpenBucket", resource.getResourceLogicalId());
        assertEquals(context.getTemplatePaths().get(0), resource.getTemplatePath());
        assertEquals(List.of("Properties"), resource.getLocations());

        // Disabling the one failing rule by its id is enough to make the same template pass.
        assertTrue(CfnGuardValidator.Builder.create().disabledRules(List.of("CT_S3_PR_1")).build().validate(context).getSuccess());
    }

    @Test
    void validateAppliesOnlyOwnRulesWithoutControlTower() throws Exception {
        IPolicyValidationContextBeta1 context = context();
        Files.createDirectory(dir.resolve("rules"));
        // The text in double angle brackets is the rule's custom message, which the test expects
        // back as the violation description.
        Files.writeString(dir.resolve("rules/versioning.guard"), "rule bucket_versioned {\n"
                + "  Resources.*[ Type == 'AWS::S3::Bucket' ].Properties.VersioningConfiguration.Status == 'Enabled' <<buckets are versioned>>\n}\n");
        PolicyValidationPluginReportBeta1 report = new CfnGuardValidator(CfnGuardValidatorProps.builder()
                .controlTowerRulesEnabled(false)
                .rules(List.of(dir.resolve("rules").toString()))
                .build()).validate(context);
        // With Control Tower rules off, only the directory's own rule can report, so no CT_ ids
        // appear.
        assertEquals(List.of("bucket_versioned"), report.getViolations().stream().map(PolicyViolationBeta1::getRuleName).collect(Collectors.toList()));
        assertEquals("buckets are versioned", report.getViolations().get(0).getDescription());
    }

    @Test
    void identifiesPluginAndRulesInForce() {
        // getRuleIds reflects disabledRules without running any validation.
        CfnGuardValidator validator = new CfnGuardValidator(CfnGuardValidatorProps.builder().disabledRules(List.of("CT_S3_PR_2")).build());
        assertEquals("cdk-validator-cfnguard", validator.getName());
        assertEquals(VERSION, validator.getVersion());
        assertTrue(validator.getRuleIds().contains("CT_S3_PR_1"));
        assertFalse(validator.getRuleIds().contains("CT_S3_PR_2"));
    }

    @Test
    void validateFailsWhenCfnGuardFails() throws Exception {
        IPolicyValidationContextBeta1 context = context();
        // A maxBuffer of 1 leaves no room for cfn-guard's output, so the overflow shows up in the
        // exception message as ENOBUFS rather than as a report.
        RuntimeException overflow = assertThrows(RuntimeException.class, () -> CfnGuardValidator.Builder.create().maxBuffer(1).build().validate(context));
        assertTrue(overflow.getMessage().contains("ENOBUFS"), overflow.getMessage());
        String missing = dir.resolve("missing.guard").toString();
        // A rule path that does not exist makes cfn-guard exit with status 5, which validate turns
        // into an exception.
        RuntimeException unreadable = assertThrows(RuntimeException.class, () -> CfnGuardValidator.Builder.create().rules(List.of(missing)).build().validate(context));
        assertTrue(unreadable.getMessage().contains("exited with 5"), unreadable.getMessage());
        // A null context fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> new CfnGuardValidator().validate(null));
    }
}
