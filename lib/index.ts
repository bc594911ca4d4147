import { spawnSync } from 'child_process';
import * as fs from 'fs';
import * as path from 'path';
import {
  IPolicyValidationContextBeta1,
  IPolicyValidationPluginBeta1,
  PolicyValidationPluginReportBeta1,
  PolicyViolatingResourceBeta1,
  PolicyViolationBeta1,
} from 'aws-cdk-lib';

/**
 * Properties for CfnGuardValidator.
 */
export interface CfnGuardValidatorProps {
  /**
   * List of rules to validate.
   *
   * Array of cfn-guard rules to validate against: paths of `.guard` files, or of folders searched for them.
   *
   * @default - no rules beyond the Control Tower rules
   */
  readonly rules?: string[];

  /**
   * Should AWS Control Tower rules be enabled?
   *
   * Set a flag to turn on Control Tower rules to validate against.
   *
   * @default true
   */
  readonly controlTowerRulesEnabled?: boolean;

  /**
   * List of rules to disabled.
   *
   * Array of cfn-guard rule names to disabled.
   *
   * @default - no rules disabled
   */
  readonly disabledRules?: string[];

  /**
   * Maximum buffer size in bytes.
   *
   * Set maximum buffer size (bytes) for cfn-guard output.
   *
   * @default - the default of Node.js spawnSync
   */
  readonly maxBuffer?: number;
}

/**
 * Validation plugin using CFN Guard to check templates.
 */
export class CfnGuardValidator implements IPolicyValidationPluginBeta1 {
  public readonly name = 'cdk-validator-cfnguard';
  public readonly version?: string;
  private readonly ruleFiles: string[];
  private readonly disabledRules: string[];
  private readonly maxBuffer?: number;

  constructor(props: CfnGuardValidatorProps = {}) {
    const packageRoot = path.join(__dirname, '..');
    this.version = JSON.parse(fs.readFileSync(path.join(packageRoot, 'package.json'), 'utf-8')).version;
    const rulePaths = props.controlTowerRulesEnabled === false ? [] : [path.join(packageRoot, 'rules', 'control-tower')];
    this.ruleFiles = [...rulePaths, ...(props.rules ?? [])].flatMap(guardFiles);
    this.disabledRules = props.disabledRules ?? [];
    this.maxBuffer = props.maxBuffer;
  }

  /**
   * The names of the Guard rules in force, disabled ones left out.
   */
  public get ruleIds(): string[] | undefined {
    return this.ruleFiles
      .flatMap((file) => [...fs.readFileSync(file, 'utf-8').matchAll(/^\s*rule\s+(\w+)/gm)].map((match) => match[1]))
      .filter((rule) => !this.disabledRules.includes(rule));
  }

  /**
   * Validate the constructs.
   */
  public validate(context: IPolicyValidationContextBeta1): PolicyValidationPluginReportBeta1 {
    const violations = new Map<string, Violation>();
    for (const templatePath of context.templatePaths) {
      for (const ruleFile of this.ruleFiles) {
        const result = spawnSync(
          'cfn-guard',
          ['validate', '--rules', ruleFile, '--data', templatePath, '--output-format', 'json', '--show-summary', 'none'],
          { encoding: 'utf-8', ...(this.maxBuffer !== undefined && { maxBuffer: this.maxBuffer }) },
        );
        if (result.error) throw result.error;
        if (result.status !== 0 && result.status !== 19) {
          throw new Error(`cfn-guard exited with ${result.status} on ${ruleFile} and ${templatePath}: ${result.stderr}`);
        }
        for (const { Rule: rule } of JSON.parse(result.stdout).not_compliant ?? []) {
          const violation: Violation = violations.get(rule.name)
            ?? { ruleName: rule.name, description: collect(rule, 'custom_message')[0] ?? rule.name, violatingResources: [] };
          violations.set(rule.name, violation);
          for (const [, logicalId, location] of collect(rule, 'path').map((p) => /^\/Resources\/([^/]+)\/?(.*)$/.exec(p)).filter((m) => m !== null)) {
            let resource = violation.violatingResources.find((r) => r.resourceLogicalId === logicalId && r.templatePath === templatePath);
            if (!resource) violation.violatingResources.push(resource = { resourceLogicalId: logicalId, templatePath, locations: [] });
            if (location && !resource.locations.includes(location)) resource.locations.push(location);
          }
        }
      }
    }
    const kept = [...violations.values()].filter((violation) => !this.disabledRules.includes(violation.ruleName));
    return { success: kept.length === 0, violations: kept, pluginVersion: this.version };
  }
}

type Violation = PolicyViolationBeta1 & { violatingResources: PolicyViolatingResourceBeta1[] };

/** A `.guard` file as it is, or the `.guard` files found in a folder and its subfolders. */
function guardFiles(rulePath: string): string[] {
  if (!fs.existsSync(rulePath) || !fs.statSync(rulePath).isDirectory()) return [rulePath];
  return (fs.readdirSync(rulePath, { recursive: true }) as string[])
    .filter((file) => file.endsWith('.guard'))
    .sort()
    .map((file) => path.join(rulePath, file));
}

/** Every string under `key` in cfn-guard's output for a rule, in order. */
function collect(node: any, key: string): string[] {
  if (node === null || typeof node !== 'object') return [];
  return Object.entries(node).flatMap(([k, v]) => (k === key && typeof v === 'string' ? [v] : collect(v, key)));
}
